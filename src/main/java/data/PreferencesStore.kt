package data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.screens.AppPrefs

/** The store that keeps the character (character_* and profile_image_url): the "user_profile" store. */
object PreferencesStore {
    fun getDataStore(context: Context): DataStore<Preferences> = AppPrefs.getDataStore3(context)
}
