/*
 * Shows the home feed's featured-fairs section from a list of stored fairs.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import fair.quest.fairquest.fair_and_filters.HighlightedFair

/** The featured-fairs section of the home feed. */
@Composable
fun HomeListSection(fairs: SnapshotStateList<*>) {
    // Only the HighlightedFair elements are passed on; any other elements are skipped rather than
    // failing a cast.
    AppScreens.RotatingHighlightedFairCard(fairs.filterIsInstance<HighlightedFair>())
}
