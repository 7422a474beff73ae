/*
 * Stores one button label as a lambda created once and shared.
 */
package fair.quest.fairquest.fair_and_filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Button contents used by FilterStateResultsActivity
internal object ComposableSingletonsFilterStateResultsActivity {
    /**
     * The white color is set explicitly here instead of coming from the button's content color.
     */
    internal val sendFeedbackButtonContent: @Composable RowScope.() -> Unit = {
        Text("Send Feedback", color = Color.White)
    }
}
