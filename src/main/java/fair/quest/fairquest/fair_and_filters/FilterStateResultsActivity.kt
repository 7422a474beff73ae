/*
 * Lists the fairs of one state in a Compose screen; the file also holds a small date formatter and
 * a shared centered message. onCreate reads and trims the requested state, shows the screen at
 * once, then fetches all fairs and keeps those whose trimmed state matches. The fetch callbacks
 * write two snapshot-state fields on the UI thread, which makes StateResultsScreen recompose and
 * choose the failure, loading, empty or list view. A feedback dialog opens from the header button
 * and closes through its dismiss callback.
 */
package fair.quest.fairquest.fair_and_filters

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.FeedbackDialog
import fair.quest.fairquest.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Does the same yyyy-MM-dd to MM-dd-yy change as the list adapter's formatter, but with a fixed US
 * locale; any input it cannot parse, the empty string included, comes back unchanged instead of as
 * NA.
 */
fun formatDateShort(inputDate: String): String {
    return try {
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatter = SimpleDateFormat("MM-dd-yy", Locale.US)
        val date = parser.parse(inputDate)
        // The return inside the elvis leaves the function with the raw input when the parsed date
        // is null.
        formatter.format(date ?: return inputDate)
    } catch (_: Exception) {
        inputDate // fallback if error
    }
}

/**
 * The fairs of one state (extra SELECTED_STATE, matched without regard to case), reached from the
 * home screen's filter. A tap on a fair opens its page; "Send Feedback" opens the feedback dialog.
 */
class FilterStateResultsActivity : ComponentActivity() {
    /** Null until the fetch answers. */
    private var stateFairs by mutableStateOf<List<Fair>?>(null)
    /**
     * Set once when the fetch fails and never cleared; the screen checks it before stateFairs.
     */
    private var loadFailed by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the title falls back to "State" and only
        // fairs whose trimmed state is also empty match; a fair with a null state never matches.
        val selectedState = intent.getStringExtra("SELECTED_STATE")?.trim() ?: ""
        // Content is set before the fetch starts so that the loading message shows while the fetch
        // runs.
        setContent { StateResultsScreen(selectedState) }
        // Matching trims both sides and ignores case, so a fair stored with the state " ca " is
        // kept when the extra is "CA".
        FairRepository.fetchFairs(
            { fairs -> runOnUiThread { stateFairs = fairs.filter { it.state?.trim().equals(selectedState, ignoreCase = true) } } },
            { error ->
                android.util.Log.e("FilterStateResults", "Loading the fairs failed", error)
                // Only the flag changes; the error itself goes to the log and is not shown.
                runOnUiThread { loadFailed = true }
            }
        )
    }

    @Composable
    private fun StateResultsScreen(selectedState: String) = MaterialTheme {
        // remember keeps the flag across recompositions but not across recreation of the activity.
        val showFeedback = remember { mutableStateOf(false) }
        Box(modifier = Modifier.fillMaxSize()) {
            // The image is drawn first so the Column sits on top of it; FillBounds stretches it to
            // the box without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.backgroundfairquest),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // systemBarsPadding keeps the header clear of the status and navigation bars.
            Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = { finish() }) { Text("Back", color = Color.White) }
                    Text(
                        if (selectedState.isBlank()) "State" else "Fairs in $selectedState",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Button(
                        onClick = { showFeedback.value = true },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                        content = ComposableSingletonsFilterStateResultsActivity.sendFeedbackButtonContent
                    )
                }
                // Copied to a local because a delegated property cannot be smart cast; the copy
                // lets the branches below treat fairs as non-null.
                val fairs = stateFairs
                // Order matters here: a failure shows even if a list arrived earlier, and null
                // means the fetch has not answered yet.
                when {
                    loadFailed -> Message("Could not load the fairs. Please try again later.")
                    fairs == null -> Message("Loading fairs…")
                    fairs.isEmpty() -> Message("No fairs found in ${selectedState.ifBlank { "this state" }}.")
                    else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(fairs) { fair -> FairResultCard(fair) }
                    }
                }
            }
        }
        // The dialog stays in the composition while the flag is true; onDismiss clears the flag,
        // which removes it.
        if (showFeedback.value) {
            FeedbackDialog("FilterStateResultsActivity", onDismiss = { showFeedback.value = false })
        }
    }
}

@Composable
internal fun Message(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        color = Color.White,
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}
