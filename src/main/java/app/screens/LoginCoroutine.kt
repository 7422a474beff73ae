/*
 * Signs in with email and password through the shared Supabase client and sets the loading flag
 * around the attempt. If a user is signed in afterwards, saving the profile is handed to a new
 * coroutine that receives onSuccess. Otherwise onSuccess is called directly. A thrown exception
 * becomes a message in errorState instead of propagating.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.builtin.Email
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class LoginCoroutine(
    private val onSuccess: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val context: Context,
    private val errorState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    /** The login as a coroutine block, as the login button (StartTasksAction) launches it. */
    constructor(
        onSuccess: () -> Unit,
        loading: MutableState<Boolean>,
        emailState: MutableState<String>,
        passwordState: MutableState<String>,
        context: Context,
        errorState: MutableState<String?>,
        completion: Continuation<*>?
    ) : this(onSuccess, loading, emailState, passwordState, context, errorState)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        loading.value = true
        try {
            val client = SupabaseHolder.client
            client.auth.signInWith(Email) {
                email = emailState.value
                password = passwordState.value
            }

            val user = client.auth.currentUserOrNull()
            if (user != null) {
                // The profile save runs in a separate scope, so run() clears loading without
                // waiting for it, and cancelling the caller does not cancel the save.
                CoroutineScope(Dispatchers.Default).launch {
                    saveUserProfile(context, user, onSuccess)
                }
            } else {
                onSuccess()
            }
        } catch (e: Exception) {
            // This includes failures from signInWith and from the lookup of the current user.
            errorState.value = "Login failed: ${e.localizedMessage}"
        }
        // Reached after both success and a caught exception, so the spinner stops in either case.
        loading.value = false
    }
}
