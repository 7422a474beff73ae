/*
 * onCreate draws the screen from two observable fields, then asks FairRepository for every fair.
 * The answer is filtered in memory with matches and, on the UI thread, goes to showSearchResults
 * or showSearchError. Their writes to the fields make Compose redraw the list or a note. Until
 * either call arrives, the screen reads Searching….
 */
package fair.quest.fairquest

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import fair.quest.fairquest.fair_and_filters.FairResultCard

/**
 * The fairs matching the search (extra SEARCH_QUERY) by name, state or address, without regard to
 * case. A tap on a fair opens its page.
 */
class SearchResultsActivity : ComponentActivity() {
    /** Null until the search answers. */
    private var results by mutableStateOf<List<Fair>?>(null)
    private var error by mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty query, and trimming turns a blank one into an empty one
        // too, which titles the screen All Fairs.
        val query = intent.getStringExtra("SEARCH_QUERY")?.trim() ?: ""
        setContent {
            MaterialTheme {
                Column(modifier = Modifier.fillMaxSize().background(Color(0xFF1E1E1E)).systemBarsPadding()) {
                    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                        TextButton(onClick = { finish() }) { Text("Close", color = Color.White) }
                        Text(if (query.isEmpty()) "All Fairs" else "Results for \"$query\"", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    }
                    // These are read into locals because delegated properties cannot be smart
                    // cast, so the when below can treat fairs as non-null.
                    val fairs = results
                    val problem = error
                    // The checks run in order: an error wins over any results, null results mean
                    // no answer yet, and only a non-empty list reaches the LazyColumn.
                    when {
                        problem != null -> Note(problem)
                        fairs == null -> Note("Searching…")
                        fairs.isEmpty() -> Note("No fairs match \"$query\".")
                        else -> LazyColumn { items(fairs) { FairResultCard(it) } }
                    }
                }
            }
        }
        // The repository may answer on a background thread; the screen's state is set on the UI thread.
        FairRepository.fetchFairs(
            { fairs -> runOnUiThread { showSearchResults(fairs.filter { matches(it, query) }) } },
            { e -> runOnUiThread { showSearchError(e) } }
        )
    }

    /**
     * Clearing error lets a later success replace an earlier failure message.
     */
    fun showSearchResults(fairs: List<Fair>) {
        error = null
        results = fairs
    }

    /**
     * results is kept, but since error is checked first the message shows over any earlier list;
     * the exception goes only to the log.
     */
    fun showSearchError(e: Exception) {
        error = "Could not search the fairs. Please try again later."
        android.util.Log.e("SearchResults", "Search failed", e)
    }

    @androidx.compose.runtime.Composable
    private fun Note(text: String) {
        Text(text, modifier = Modifier.fillMaxWidth().padding(24.dp), color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
    }

    /**
     * For example, query "tex" matches a fair whose state is "Texas". A null field never matches,
     * so even an empty query leaves out a fair whose name, state and address are all null.
     */
    companion object {
        /** A blank query matches every fair. */
        fun matches(fair: Fair, query: String): Boolean =
            listOf(fair.name, fair.state, fair.address).any { it?.contains(query, ignoreCase = true) == true }
    }
}
