/*
 * Suspend block that loads the signed-in user's profile into a Compose state. It takes the current
 * user's id from the shared Supabase client's auth. It then stores the result of
 * ProfileStore.fetchUserData in profileState.
 */
package app.inventory

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.SupabaseHolder
import app.data.ProfileStore
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type, so an instance can be passed directly as a launch block.
 */
class LoadUserIdCoroutine(
    private val context: Context,
    private val profileState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client: SupabaseClient = SupabaseHolder.client
        // With no signed-in user, profileState keeps its previous value.
        val userId = (client.auth.currentUserOrNull()?.id)
        // The fetched data replaces the whole value of profileState.
        if(userId!=null) profileState.value = ProfileStore.fetchUserData(context, userId)
    }
}
