/*
 * Signs the user into Supabase with a Google ID token, then sets up the app for that account: it
 * marks the session logged in, saves the device FCM token, caches the user's app_users row and
 * routes on the main thread. The order of steps matters. The user id exists only after sign-in,
 * and the stored token is read only after SaveDeviceFcmToken returns. Any exception along the way
 * ends in an error toast on the main thread.
 */
package app.screens

import app.profile.CharacterProfile
import fair.quest.fairquest.MainActivity
import io.github.jan.supabase.gotrue.auth
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SendIdTokenCoroutine(activity: MainActivity, idToken: String) {
  try {
    val client = SupabaseHolder.client
    client.auth.signInWith(IDToken) {
      this.idToken = idToken
      provider = Google
    }
    CoroutineHelper.edit(
      SessionPrefs.dataStore(activity),
      MarkLoggedInSuspend(2)
    )
    // With no signed-in user the function returns here, with no routing and no toast.
    val userId = client.auth.currentUserOrNull()?.id ?: return
    // This runs in its own scope and is not awaited, unlike the save on the next line.
    CoroutineScope(Dispatchers.IO).launch(block = StartFcmTokenUpload(activity, userId))
    withContext(Dispatchers.IO, SaveDeviceFcmToken(activity))
    // The stored token is read here once more before the profile query; the value is not used.
    StoredValueFlow(UserDataStore.dataStore(activity).data, 6).first()
    val profileData = client.postgrest.from("app_users")
      .select(
        columns = Columns.list(
          "id", "username", "character_class", "character_clan",
          "character_alignment", "profile_image_url", "level",
          "last_login", "email", "account_type", "app_link_sent",
          "tokens", "points", "fcm_token"
        )
      ) {
        filter {
        eq("id", userId)
        }
      }
      .decodeList<CharacterProfile>()
      .first()
    UserDataStore.saveProfile(activity, profileData)

    val pendingFcmToken = StoredValueFlow(UserDataStore.dataStore(activity).data, 6).first()
    val existingToken = profileData.fcmToken.orEmpty()
    val targetToken = pendingFcmToken.orEmpty()
    // Example: a stored "abc" and a null profile token compare as "abc" against "", so the row is
    // updated. A blank stored token skips the update.
    if (!targetToken.isBlank() && targetToken != existingToken) {
      try {
        val response = SupabaseApiProvider.api()
          .updateAppUser("eq.$userId", mapOf("fcm_token" to targetToken))
        if (!response.isSuccessful) {
          response.errorBody()?.string()
        }
      } catch (e: Exception) {
      }
    }

    // A blank name marks the user as new for LaunchMainRouteSuspend.
    val isNew = profileData.name.isBlank()
    withContext(Dispatchers.Main, LaunchMainRouteSuspend(activity, isNew))
  } catch (e: Exception) {
    withContext(Dispatchers.Main, ShowErrorToastSuspend(activity, e))
  }
}
