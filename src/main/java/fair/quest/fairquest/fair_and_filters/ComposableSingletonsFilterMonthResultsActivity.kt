/*
 * Keeps two fixed button labels as single lambda instances reused on each composition.
 */
package fair.quest.fairquest.fair_and_filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Button contents used by FilterMonthResultsActivity
internal object ComposableSingletonsFilterMonthResultsActivity {
    /**
     * Plain text with default styling.
     */
    internal val sendFeedbackButtonContent: @Composable RowScope.() -> Unit = {
        Text("Send Feedback")
    }

    /**
     * Font size is fixed at 16 sp, unlike the feedback label.
     */
    internal val statesButtonContent: @Composable RowScope.() -> Unit = {
        Text("States", fontSize = 16.sp)
    }
}
