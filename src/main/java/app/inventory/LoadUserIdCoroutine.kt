package app.inventory

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.SupabaseHolder
import app.data.ProfileStore
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth as gotrue
import kotlinx.coroutines.CoroutineScope

class LoadUserIdCoroutine(
    private val context: Context,
    private val state1: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client: SupabaseClient = SupabaseHolder.client
        // With no signed-in user, state1 keeps its previous value.
        val userId = (client.gotrue.currentUserOrNull()?.id)
        if(userId!=null) state1.value = ProfileStore.fetchUserData(context, userId)
    }
}
