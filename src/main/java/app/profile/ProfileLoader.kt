/*
 * Builds a CharacterProfile from the current stored preferences and the signed-in user's id, using
 * defaults for missing keys.
 */
package app.profile

import androidx.datastore.preferences.core.stringPreferencesKey
import data.PreferencesStore
import fair.quest.fairquest.profile_character.EditProfileActivity
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.first
import app.auth.SupabaseHolder

suspend fun loadProfile(activity: EditProfileActivity): CharacterProfile {
    // first() reads a single snapshot of the store, so later changes do not update the returned
    // profile.
    val prefs = PreferencesStore.getDataStore(activity).data.first()
    // With no signed-in user the id is an empty string.
    val id = SupabaseHolder.client.auth.currentUserOrNull()?.id ?: ""
    // Missing text keys fall back to fixed defaults, while a missing image URL stays null.
    return CharacterProfile(
        id = id,
        name = prefs[stringPreferencesKey("character_name")] ?: "",
        classType = prefs[stringPreferencesKey("character_class")] ?: "Renaissance Enthusiast",
        clan = prefs[stringPreferencesKey("character_clan")] ?: "Human",
        alignment = prefs[stringPreferencesKey("character_alignment")] ?: "Neutral",
        profileImageUrl = prefs[stringPreferencesKey("profile_image_url")]
    )
}
