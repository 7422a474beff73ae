/*
 * Saves a messaging token locally, then upserts it with the signed-in user's id into the app_users
 * table. The local save runs before the sign-in check, so it happens even when no user is signed
 * in and the remote write is skipped.
 */
package app.messaging

import app.auth.SupabaseHolder
import app.coroutine.DataStoreEdits
import app.screens.SaveFcmTokenSuspend
import app.screens.UserDataStore
import fair.quest.fairquest.messaging_servises.MyFirebaseMessagingService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest

class UpsertAppUserToken(
    private val service: MyFirebaseMessagingService,
    private val token: String
) {
    suspend operator fun invoke() {
        DataStoreEdits.update(
            UserDataStore.getDataStore3(service),
            SaveFcmTokenSuspend(token)
        )
        val supabase = SupabaseHolder.client
        val userId = supabase.auth.currentUserOrNull()?.id ?: return
        try {
            supabase.postgrest.from("app_users")
                .upsert(
                    AppUserUpsert(userId, token),
                    onConflict = "id"
                )
        } catch (_: Exception) {
            // Upsert failures are ignored.
        }
    }
}
