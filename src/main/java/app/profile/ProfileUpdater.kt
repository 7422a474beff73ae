/*
 * Writes a CharacterProfile's fields into the preferences store and returns the preferences as
 * they stand after the edit.
 */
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
    // The key names must match the ones loadProfile reads, or saved values will not be loaded
    // back.
    val dataStore = PreferencesStore.getDataStore(context)
    // These keys are written in one edit; a missing image URL leaves the stored one.
    return dataStore.edit { prefs ->
        prefs[stringPreferencesKey("character_name")] = profile.name
        // A null class is saved as "Unknown", not as loadProfile's default, so loading after such
        // a save yields "Unknown".
        prefs[stringPreferencesKey("character_class")] = profile.classType ?: "Unknown"
        prefs[stringPreferencesKey("character_clan")] = profile.clan ?: "Unknown"
        prefs[stringPreferencesKey("character_alignment")] = profile.alignment ?: "Unknown"
        profile.profileImageUrl?.let { prefs[stringPreferencesKey("profile_image_url")] = it }
    }
}
