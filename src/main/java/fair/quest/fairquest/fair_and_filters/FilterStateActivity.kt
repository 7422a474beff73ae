/*
 * Loads every fair once in onCreate and reduces them to the set of state names held in Compose
 * state. The screen then recomposes from loading to the list, an empty message or an error
 * message. Each row starts the results screen for its state, and applyWindowInsets is the static
 * hook the insets listener calls.
 */
package fair.quest.fairquest.fair_and_filters

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Picks a state: the states the fairs are in, each opening FilterStateResultsActivity with
 * SELECTED_STATE. The content keeps clear of the system bars (InsetsListener).
 */
class FilterStateActivity : ComponentActivity() {
    /** Null until the fetch answers. */
    private var states by mutableStateOf<List<String>?>(null)
    /**
     * Only the failure callback sets this, and the when checks it first, so the error message
     * replaces the loading message.
     */
    private var loadFailed by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Column(modifier = Modifier.fillMaxSize().background(Color(0xFF1E1E1E))) {
                    Text("Choose a State", modifier = Modifier.padding(16.dp), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    // The delegated properties cannot be smart cast, so a local copy lets the
                    // branches below treat the list as non-null.
                    val list = states
                    when {
                        loadFailed -> Message("Could not load the fairs. Please try again later.")
                        list == null -> Message("Loading states…")
                        // The list is empty when no fair has a usable state, for example when
                        // every state is null or blank.
                        list.isEmpty() -> Message("No fairs are listed yet.")
                        else -> LazyColumn {
                            items(list) { state ->
                                Text(
                                    state,
                                    modifier = Modifier.fillMaxWidth().clickable { openState(state) }.padding(16.dp),
                                    color = Color.White,
                                    fontSize = 18.sp
                                )
                            }
                        }
                    }
                }
            }
        }
        // The content view exists once setContent has run, which is what the non-null assertion
        // relies on.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.findViewById<View>(android.R.id.content)!!, InsetsListener())
        // Names are trimmed, blanks dropped, duplicates removed case-sensitively and sorted. For
        // example, "ny ", "NY", null, "" and "CA" become CA, NY, ny, because uppercase sorts
        // first. Posting through runOnUiThread keeps the state writes on the UI thread.
        FairRepository.fetchFairs(
            { fairs -> runOnUiThread { states = fairs.mapNotNull { it.state?.trim()?.takeIf(String::isNotEmpty) }.distinct().sorted() } },
            { runOnUiThread { loadFailed = true } }
        )
    }

    /**
     * The state text is passed exactly as shown in the list.
     */
    private fun openState(state: String) {
        startActivity(Intent(this, FilterStateResultsActivity::class.java).putExtra("SELECTED_STATE", state))
    }

    companion object {
        /** Pads the content by the system bars so nothing sits under them. */
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This replaces any padding the view had, and the insets are returned unconsumed so
            // child views still receive them.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }
    }
}
