/*
 * Holds one reusable composable lambda for a button label.
 */
package fair.quest.fairquest.fair_and_filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button contents used by FairDetailActivity
internal object ComposableSingletonsFairDetailActivity {
    /**
     * Created once with the object, giving a fixed "Feedback" label.
     */
    internal val feedbackButtonContent: @Composable RowScope.() -> Unit = {
        Text("Feedback")
    }
}
