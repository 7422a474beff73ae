/*
 * Performs the sign-up with the form's current values and reports the outcome on the main thread.
 * The submitting flag is cleared whatever happens.
 */
package app.auth

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import io.github.jan.supabase.exceptions.RestException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The sign-up task SignUpCoroutine starts: creates the account, then shows the success toast
 * (which opens the login screen) or the error toast, on the main thread.
 */
class SignUpTask(
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val context: Context,
    private val submitting: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The values are read when the task runs. If signUp throws, the success toast is
            // skipped.
            signup.SignUpApi.signUp(emailState.value, passwordState.value)
            withContext(Dispatchers.Main) { SignUpSuccessToast(context, null).invoke(this, null) }
        } catch (e: RestException) {
            withContext(Dispatchers.Main) { SignUpErrorToast(context, e, null).invoke(this, null) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Signup failed: ${e.message}", Toast.LENGTH_LONG).show()
            }
        } finally {
            // finally also runs on cancellation, so the Sign Up button is re-enabled on every
            // exit.
            submitting.setFlagValue(false)
        }
    }
}
