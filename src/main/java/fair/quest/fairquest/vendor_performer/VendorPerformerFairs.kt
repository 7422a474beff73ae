/*
 * Draws a screen that lists fairs and opens a detail page when one is tapped.
 * VendorPerformerFairsScreen puts a top menu bar above a scrolling column with a heading and one
 * clickable row per fair, showing that fair's name. Tapping a row starts FairDetailActivity and
 * puts the fair's id in the intent under the key "FAIR_ID". rerenderVendorPerformerFairsScreen is
 * a plain function that wraps the screen in a composable lambda. It then calls that lambda with a
 * Composer and flags passed in from outside.
 */
package fair.quest.fairquest.vendor_performer

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.screens.TopMenuBar
import fair.quest.fairquest.fair_and_filters.FairDetailActivity

/**
 * Full-screen list of fairs; tapping one opens its detail page.
 */
@Composable
fun VendorPerformerFairsScreen(fairs: List<FairSummary>) {
    // The context is captured during composition so the click handlers can use it later to start
    // the detail activity.
    val context = LocalContext.current

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
        ) {
            // Menu actions are not used on this screen.
            TopMenuBar(
                currentRoute = "vendor_performer_fairs_list",
                onAction1 = {},
                onAction2 = {},
                onAction3 = {},
                onAction5 = {},
                onAction6 = {},
                onAction7 = {}
            )
            // Because this is a Column with verticalScroll and not a lazy list, every fair row is
            // composed at once, however long the list is.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "All Upcoming Fairs",
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = MaterialTheme.typography.headlineSmall
                )
                // An empty list shows only the heading, with no rows below it.
                fairs.forEach { fair ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Navigate to FairDetailActivity using the FAIR_ID extra.
                                val intent = Intent(context, FairDetailActivity::class.java)
                                // Intent extras are looked up by their key string, so this key and
                                // the type of fair.id must match what the detail screen reads.
                                intent.putExtra("FAIR_ID", fair.id)
                                context.startActivity(intent)
                            }
                            .padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Each row shows only the fair's name and no other fields.
                        Text(text = fair.name, style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
        }
    }
}

/** Composes the list again with the given composer (VendorFairsContent, a compiled recompose scope, calls this). */
fun rerenderVendorPerformerFairsScreen(fairs: List<FairSummary>, flags: Int, composer: androidx.compose.runtime.Composer, changed: Int): Any {
    val content: @Composable () -> Unit = { VendorPerformerFairsScreen(fairs) }
    // The lambda is cast to a function taking a Composer and an Int, then called with flags whose
    // lowest bit is always set: for example, flags 0 becomes 1 and flags 2 becomes 3.
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, flags or 1)
    // The result is always Unit, returned as Any.
    return Unit
}
