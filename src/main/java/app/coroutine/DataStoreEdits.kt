package app.coroutine

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** DataStore helpers under the names app/messaging calls. */
object DataStoreEdits {
    /** One edit transaction of the store with the given block. */
    suspend fun update(store: DataStore<Preferences>, block: suspend (MutablePreferences) -> Unit): Preferences = store.edit(block)
}
