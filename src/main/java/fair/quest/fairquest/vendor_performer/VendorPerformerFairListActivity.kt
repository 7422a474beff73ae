/*
 * Shows a full list of fairs: when the activity is created it reads the list stored in
 * ShowcaseSelectionHolder and passes it to VendorPerformerFairsScreen.
 */
package fair.quest.fairquest.vendor_performer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Shows the fairs held in [ShowcaseSelectionHolder] as a full list.
 */
class VendorPerformerFairListActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is read once, before setContent, so the screen keeps this list reference and
        // does not read the holder again.
        val selectedFairList = ShowcaseSelectionHolder.selectedFairList
        setContent {
            VendorPerformerFairsScreen(fairs = selectedFairList)
        }
    }
}
