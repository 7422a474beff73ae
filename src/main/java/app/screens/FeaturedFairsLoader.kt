/*
 * Replaces the shared list with the first featured fair from the showcase API; an empty result or
 * an exception leaves the list as it was.
 */
package app.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import fair.quest.fairquest.fair_and_filters.HighlightedFair
import fair.quest.fairquest.fair_and_filters.ShowcaseApiFairs

suspend fun loadFeaturedFairs(fairsList: SnapshotStateList<HighlightedFair>) {

    try {
        val fairs: ShowcaseApiFairs = ApiClients.showcaseApi.value
        // When a fair is found, the list ends with exactly that one entry.
        fairs.getFeaturedFairs().firstOrNull()?.let { featuredFair ->
            fairsList.clear()
            fairsList.add(featuredFair)
            }
    } catch (e: Exception) {
        e.message
    } }
