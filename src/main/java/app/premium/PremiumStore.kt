package app.premium

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** One edit transaction of the store, finished before it returns (DataStore.edit). */
suspend fun DataStore<Preferences>.awaitValue(transform: suspend (MutablePreferences) -> Unit): Preferences = edit(transform)
