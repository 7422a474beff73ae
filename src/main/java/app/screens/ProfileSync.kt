package app.screens

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.auth.SupabaseHolder
import app.profile.CharacterProfile
import io.github.jan.supabase.gotrue.auth as gotrue
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.time.Instant

/**
 * Uploads the local character profile unless the "profile_was_downloaded" flag is true. A missing
 * flag counts as not downloaded.
 */
suspend fun profileSync(context: Context) {
    val eventSink = context.eventDataStore.data.first()
    val profileWasDownloaded = eventSink[booleanPreferencesKey("profile_was_downloaded")]
    if (profileWasDownloaded == true) {
        return // Profile already downloaded, nothing to sync
    }

    try {
        val supabase = SupabaseHolder.client
        // With no signed-in user there is no id for the row, so nothing is written.
        val userId = supabase.gotrue.currentUserOrNull()?.id ?: return

        val characterProfile = UserDataStore.loadCharacterProfile(context, userId)

        val userInfo = supabase.gotrue.currentUserOrNull()

        val graveyard = UserDataStore.getGraveyardFlow(context).first()
        val settings = UserDataStore.getSettingsFlow(context).first()
        val shop = UserDataStore.getShopFlow(context).first()

        if (characterProfile != null && userInfo != null) {
            // Most fields come from the local profile. The id and email come from the current
            // user, the level from the shop flow, and the timestamp is set fresh.
            val updatedProfile = CharacterProfile(
                id = userInfo.id,
                name = characterProfile.name,
                classType = characterProfile.classType,
                clan = characterProfile.clan,
                alignment = characterProfile.alignment,
                profileImageUrl = characterProfile.profileImageUrl,
                level = shop,
                lastLoginTimestamp = Instant.now().toString(),
                email = userInfo.email ?: "",
                accountType = characterProfile.accountType,
                appLinkSent = characterProfile.appLinkSent,
                graveyard,
                settings
            )

            // Upsert, so running this again updates this user's row instead of inserting another.
            supabase.postgrest
                .from("app_users")
                .upsert(updatedProfile)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.localizedMessage
    }
}
