/*
 * Marks the user as logged in, then fetches that user's app_users row by id and stores it with
 * AppPrefs.saveProfile. Errors from the fetch or the save are swallowed, and onComplete is still
 * called on the main thread.
 */
package app.screens

import android.content.Context
import app.auth.SupabaseHolder
import app.profile.CharacterProfile
import io.github.jan.supabase.gotrue.user.UserInfo
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserProfileLoader(context: Context, user: UserInfo, onComplete: () -> Unit) {
    val prefs = AppScreens.getDataStore2(context)
    // Runs before the fetch, so the flag is set even if the profile download fails.
    CoroutineHelper.edit(prefs, LoggedInFlagSetter(2, null))

    try {
        val client = SupabaseHolder.client
        val profile = client.postgrest.from("app_users").select(
            columns = Columns.list(
                "id", "username", "character_class", "character_clan", "character_alignment",
                "profile_image_url", "level", "last_login", "email",
                "account_type", "app_link_sent", "tokens", "points"
            )
        ) {
            filter {
                // Matches only the signed-in user's row; decodeSingle then maps it to
                // CharacterProfile.
                eq("id", user.id)
            }
        }.decodeSingle<CharacterProfile>()

        AppPrefs.saveProfile(context, profile)
    } catch (e: Exception) {
        // Failures are ignored; completion is still reported below
    }

    withContext(Dispatchers.Main) {
        notifyComplete(onComplete)
    }
}

/** After an email sign-in: marks the login, downloads the user's app_users row, then calls [onComplete]. */
suspend fun saveUserProfile(context: Context, user: UserInfo, onComplete: () -> Unit) =
    UserProfileLoader(context, user, onComplete)
