package storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.screens.AppPrefs
import app.screens.UserDataStore
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The bookmarked fairs as the bookmarks list reads and changes them: a synchronous view of the
 * app's bookmark store (the "full_bookmarked_fairs" list of the "user_profile" store).
 */
class BookmarkManager(private val context: Context) {
    /** Fairs unticked on this screen, kept so that ticking one again restores it. */
    private val removed = HashMap<Int, Fair>()

    private fun bookmarks(): List<Fair> = runBlocking { AppPrefs.getBookmarkIdsFlow(context).first() }

    private fun save(fairs: List<Fair>) = runBlocking {
        UserDataStore.getDataStore3(context).edit { it[UserDataStore.fullBookmarkedFairsKey] = UserDataStore.gson.toJson(fairs) }
    }

    /** The ids of the bookmarked fairs, as strings. */
    fun fairBookmarks(): Set<String> = bookmarks().map { it.id.toString() }.toSet()

    /** The names of the bookmarked fairs. */
    fun getBookmarkedFairNames(): Set<String> = bookmarks().mapNotNull { it.name }.toSet()

    fun addFair(id: Int) {
        if (bookmarks().any { it.id == id }) return
        val known = removed.remove(id)
        if (known != null) {
            save(bookmarks() + known)
        } else {
            FairRepository.fetchFairById(id, { fair -> if (bookmarks().none { it.id == fair.id }) save(bookmarks() + fair) }, { })
        }
    }

    fun removeFair(id: Int) {
        val current = bookmarks()
        current.firstOrNull { it.id == id }?.let { removed[id] = it }
        save(current.filterNot { it.id == id })
    }
}
