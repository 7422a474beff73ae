/*
 * Reads the stored bookmarks into fairList, then syncs calendar bookmarks.
 */
package app.fairs.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.screens.UserDataStore
import kotlinx.coroutines.flow.first

suspend fun loadFairList(
    context: Context,
    fairList: MutableState<List<fair.quest.fairquest.fair_and_filters.Fair>>
) {
    // first() takes only the current value; null becomes an empty list.
    val bookmarks = UserDataStore
        .getBookmarkIdsFlow(context)
        .first()
        ?: emptyList()

    fairList.value = bookmarks
    fairList.value.size

    // Sync runs after the list is set.
    UserDataStore.syncCalendarBookmarks(context)
}
