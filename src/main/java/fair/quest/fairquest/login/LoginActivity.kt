/*
 * Hosts the login flow in Compose. A remembered flag switches between the login form and the
 * create-account screen, and the form's Google button launches Google's sign-in intent through an
 * activity-result launcher. The launcher's result is read as a Google account inside a coroutine
 * and handed to finishGoogleSignIn; the activity finishes only if that returns without throwing,
 * and any exception goes to GoogleSignInErrorToast. If the intent cannot even be started, a toast
 * shows the error directly.
 */
package fair.quest.fairquest.login

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.auth.CreateAccountScreen
import app.auth.GoogleSignInErrorToast
import app.auth.LoginForm
import app.auth.finishGoogleSignIn
import app.auth.googleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch

/** The login screen: email/password login, Google sign-in, and the sign-up form. */
class LoginActivity : ComponentActivity() {

    @Composable
    fun LoginScreenUI() {
        // Remembered, so it survives recomposition but resets to the login form when the activity
        // is recreated.
        val creatingAccount = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        // Google's account chooser; its answer signs in to the backend with the id token.
        val googleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            scope.launch {
                try {
                    // getResult throws ApiException when sign-in was cancelled or failed, which
                    // lands in the catch below.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                    finishGoogleSignIn(this@LoginActivity, account)
                    // Reached only after the backend sign-in returned, so the login screen closes
                    // only on success.
                    finish()
                } catch (e: Exception) {
                    GoogleSignInErrorToast(this@LoginActivity, e, null).invoke(this, null)
                }
            }
        }
        if (creatingAccount.value) {
            CreateAccountScreen(onBack = { creatingAccount.value = false })
        } else {
            LoginForm(
                onCreateAccount = { creatingAccount.value = true },
                onGoogle = {
                    try {
                        // Building the client or launching can throw before any result exists,
                        // hence this separate catch with its own toast.
                        googleLauncher.launch(googleSignInClient(this).signInIntent)
                    } catch (e: Exception) {
                        Toast.makeText(this, "Google Sign-In failed: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LoginScreenUI() }
    }

    companion object {
        /** Compose stability markers that compiled callers read. */
        @JvmField val stable = 0
    }
}
