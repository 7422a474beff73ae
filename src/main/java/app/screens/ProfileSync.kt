/*
 * Uploads the signed-in user's locally stored character profile to the app_users table, merged
 * with the current tokens, points and level. It returns early, with no network call, when
 * profile_was_downloaded is true or no user is signed in. Local values are read once from
 * UserDataStore before the upsert. Failures other than cancellation are caught and do not reach
 * the caller.
 */
package app.screens

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.auth.SupabaseHolder
import app.profile.CharacterProfile
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.time.Instant

suspend fun profileSync(context: Context) {
    val prefs = context.userProfileDataStore.data.first()
    val profileWasDownloaded = prefs[booleanPreferencesKey("profile_was_downloaded")]
    // A missing flag reads as null, so the sync still runs; only an explicit true stops it.
    if (profileWasDownloaded == true) {
        return // Profile already downloaded, nothing to sync
    }

    try {
        val supabase = SupabaseHolder.client
        val userId = supabase.auth.currentUserOrNull()?.id ?: return

        val characterProfile = UserDataStore.loadCharacterProfile(context, userId)

        val userInfo = supabase.auth.currentUserOrNull()

        // Each flow is read once with first, which gives a snapshot rather than live updates.
        val tokens = UserDataStore.getTokensFlow(context).first()
        val points = UserDataStore.getCheckInPointsFlow(context).first()
        val level = UserDataStore.getLevelFlow(context).first()

        // If either the local profile or the user is null, nothing is uploaded.
        if (characterProfile != null && userInfo != null) {
            // Most fields come from the local profile. The id and email come from the current
            // user, the level from the level flow, and the timestamp is set fresh.
            val updatedProfile = CharacterProfile(
                id = userInfo.id,
                name = characterProfile.name,
                classType = characterProfile.classType,
                clan = characterProfile.clan,
                alignment = characterProfile.alignment,
                profileImageUrl = characterProfile.profileImageUrl,
                level = level,
                lastLoginTimestamp = Instant.now().toString(),
                email = userInfo.email ?: "",
                accountType = characterProfile.accountType,
                appLinkSent = characterProfile.appLinkSent,
                tokens,
                points
            )

            // Upsert inserts the row or updates it if it already exists.
            supabase.postgrest
                .from("app_users")
                .upsert(updatedProfile)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine's cancel still propagates instead of
        // being absorbed by the general catch.
        if (e is CancellationException) throw e
        e.localizedMessage
    }
}
