/*
 * Asks the backend to send a password reset email to the address in emailState and reports the
 * outcome with a toast. The address is trimmed and sent as a body map with a single email entry. A
 * non-successful response and a thrown exception each show their own failure toast.
 */
package app.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class PasswordResetCoroutine(
    private val context: Context,
    private val emailState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    /** The reset as a coroutine block, as ActionLauncher launches it. */
    constructor(completion: Continuation<*>?, context: Context, emailState: MutableState<String>) : this(context, emailState)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val trimmedEmail = emailState.value.trim()
            val body = mapOf("email" to trimmedEmail)
            val api = ApiClients.getSupabaseApi()
            val resp = api.sendPasswordReset(body)
            // Only a 2xx status counts as sent; any other status code reaches the else branch.
            if (resp.isSuccessful) {
                Toast.makeText(context, "📧 Password reset email sent.", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "❌ Failed to send reset email.", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the launching scope can stop this coroutine instead of
            // it showing an error toast.
            if (e is CancellationException) throw e
            Toast.makeText(context, "❌ Exception: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
        }
    }
}
