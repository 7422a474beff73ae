/*
 * Groups four fixed button labels as composable lambdas, each created once with the object and
 * reused.
 */
package fair.quest.fairquest.fair_and_filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button contents used by NearbyFairsActivity
internal object ComposableSingletonsNearbyFairsActivity {
    internal val visitWebsiteButtonContent: @Composable RowScope.() -> Unit = {
        Text("Visit Website")
    }

    internal val addOrUpdateFairButtonContent: @Composable RowScope.() -> Unit = {
        Text("Add or Update a Fair")
    }

    /**
     * A longer wording of the add-or-update action, phrased for a fair missing from the list.
     */
    internal val missingFairButtonContent: @Composable RowScope.() -> Unit = {
        Text("Don't see your fair? Add or update it")
    }

    /**
     * Holds the same text as FilterMonthResultsActivity's feedback label, but is a separate
     * instance.
     */
    internal val sendFeedbackButtonContent: @Composable RowScope.() -> Unit = {
        Text("Send Feedback")
    }
}
