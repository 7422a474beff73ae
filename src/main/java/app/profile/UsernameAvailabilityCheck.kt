/*
 * Waits 800 ms, then sends the current name and the signed-in user's id to the API and stores
 * whether the name is reported taken. A toast is shown when the name is taken or when the request
 * fails. The class wraps the same check as a callable suspend block that takes a CoroutineScope.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.screens.ApiClients
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.delay
import app.auth.SupabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.Continuation

suspend fun checkUsernameAvailability(
    context: Context,
    usernameState: MutableState<String>,
    takenState: MutableState<Boolean>
) {
    // delay can be cancelled, so a check cancelled within these 800 ms sends no request.
    delay(800)
    try {
        val currentUserId = SupabaseHolder.client.auth.currentUserOrNull()?.id ?: ""
        // The name is read after the delay, so the latest typed value is the one sent.
        val requestBody = mapOf(
            "input_username" to usernameState.value,
            "current_user_id" to currentUserId
        )
        val response = ApiClients.supabaseApi.isUsernameTaken(requestBody)
        // Only a body of exactly true marks the name taken; a null or false body clears the flag.
        takenState.value = response.body() == true
        if (takenState.value) {
            Toast.makeText(context, "❌ This name is already taken", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Rethrown so that a check cancelled by a newer name ends quietly instead of showing the
        // error toast.
        if (e is CancellationException) throw e
        Toast.makeText(context, "Error checking username", Toast.LENGTH_SHORT).show()
    }
}

/** The name check as the compiled edit-screen effect (UsernameCheckCoroutine) launches it. */
class UsernameAvailabilityCheck(
    private val context: Context,
    private val usernameState: MutableState<String>,
    private val takenState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calling the object runs the same delayed check with the captured context and states.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkUsernameAvailability(context, usernameState, takenState)
}
