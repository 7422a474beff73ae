/*
 * Pushes the signed-in user's profile to the Supabase app_users table. It reads the current auth
 * user, two values from local data stores and the device's Firebase messaging token, then upserts
 * them together as one UserRow. Nothing is sent without a signed-in user that has an email, and
 * any exception ends the sync without effect.
 */
package unnamed

import android.content.Context
import app.auth.SupabaseHolder
import app.auth.UserRow
import app.feedback.UpstreamFlowCollector
import app.screens.UserDataStore
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun userSyncTask(context: Context) {
    try {
        val client = SupabaseHolder.client
        val user = client.auth.currentUserOrNull()
        val email = user?.email ?: return
        val dataStore = UserDataStore.getDataStore3(context)
        val privacy = UpstreamFlowCollector(dataStore.data, 3).first() as String
        val dataStore2 = UserDataStore.getLevelFlow(context)
        val shop = (dataStore2.first() as Number).toInt()
        // Mode 0 makes a failed token request resume with null, so the row is still written with a
        // null fcm_token.
        val token = suspendCancellableCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCallback(continuation as CancellableContinuation<Any?>, 0))
        }
        val data = UserRow(
            shop_index = shop,
            id = user.id,
            email = email,
            google_email = privacy,
            fcm_token = token
        )
        SupabaseHolder.client.postgrest.from("app_users").upsert(data) { select() }
    } catch (e: Exception) {
        // Sync failures are ignored
    }
}
