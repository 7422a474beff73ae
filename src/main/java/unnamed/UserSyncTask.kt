package unnamed

import android.content.Context
import app.auth.SupabaseHolder
import app.auth.UserRow
import app.feedback.UpstreamFlowCollector
import app.screens.UserDataStore
import com.google.firebase.messaging.FirebaseMessaging
import h7.h_2
import io.github.jan.supabase.gotrue.gotrue
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Returning
import k7.U_2
import kotlinx.coroutines.suspendCancellableCoroutine
import P5.a_2

suspend fun userSyncTask(context: Context) {
    try {
        val client = SupabaseHolder.client
        val user = client.gotrue.currentUserOrNull()
        // Without a signed-in user or an email the sync returns before any read or insert.
        val email = user?.email ?: return
        val dataStore = UserDataStore.getDataStore3(context)
        val privacy = (U_2.i(UpstreamFlowCollector(dataStore.data, 3))) as String
        val dataStore2 = UserDataStore.getShopFlow(context)
        val shop = (U_2.i(dataStore2) as Number).toInt()
        // Suspends until the token task completes; mode 0 turns a failed fetch into a null token
        // instead of an exception.
        val token = suspendCancellableCoroutine<String?> { continuation ->
            FirebaseMessaging.c().e().a(TaskCallback(continuation as h_2, 0))
        }
        val data = UserRow(
            shop_index = shop,
            id = user.id,
            email = email,
            google_email = privacy,
            fcm_token = token
        )
        val save = a_2.Y(data)
        // The row carries the shop index, privacy value and token read above, so all three must be
        // resolved first.
        SupabaseHolder.client.postgrest.from("app_users").insert(save, true, null, Returning.REPRESENTATION, null)
    } catch (e: Exception) {
        // Sync failures are ignored
    }
}
