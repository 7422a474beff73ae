package app.profile

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import data.PreferencesStore

suspend fun updateProfile(
    context: Context,
    profile: CharacterProfile
): Preferences {
    val dataStore = PreferencesStore.getDataStore(context)
    // Only these four keys are written, in one edit; the image URL is left as stored.
    return dataStore.edit { prefs ->
        prefs[stringPreferencesKey("character_name")] = profile.name
        prefs[stringPreferencesKey("character_class")] = profile.classType
        prefs[stringPreferencesKey("character_clan")] = profile.clan
        prefs[stringPreferencesKey("character_alignment")] = profile.alignment
    }
}
