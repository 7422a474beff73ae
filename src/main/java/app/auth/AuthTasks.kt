package app.auth

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.profile.CharacterProfile
import app.screens.UserDataStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import fair.quest.fairquest.R
import fair.quest.fairquest.login.LoginActivity
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.Email
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Email/password login (the login screen's button): on success the user's app_users row, when
 * there is one, becomes the local profile and the login screen closes; a failure shows the
 * login error toast.
 */
class EmailLoginTask(
    private val context: Context,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>
) {
    suspend fun run() {
        try {
            SupabaseHolder.client.auth.signInWith(Email) {
                email = emailState.value.trim()
                password = passwordState.value
            }
            loadSignedInProfile(context)
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Welcome back!", Toast.LENGTH_SHORT).show()
                (context as? Activity)?.finish()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                if (context is LoginActivity) LoginErrorToast(context, e, null).invoke(this, null)
                else Toast.makeText(context, "Login failed: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
}

/** The Google sign-in client, asking for an id token for the backend's web client id. */
fun googleSignInClient(context: Context): GoogleSignInClient = GoogleSignIn.getClient(
    context,
    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.default_web_client_id))
        .requestEmail()
        .build()
)

/**
 * Google sign-in without a screen (the profile menu's sign-in): reuses the account already
 * chosen on the device; any failure shows the Google sign-in error toast.
 */
suspend fun GoogleLoginTask(context: Context) {
    try {
        finishGoogleSignIn(context, googleSignInClient(context).silentSignIn().await())
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { GoogleSignInErrorToast(context, e, null).invoke(this, null) }
    }
}

/** Signs in to the backend with the account's id token and loads the user's profile. */
suspend fun finishGoogleSignIn(context: Context, account: GoogleSignInAccount) {
    val token = account.idToken ?: throw IllegalStateException("Google gave no id token")
    SupabaseHolder.client.auth.signInWith(IDToken) {
        idToken = token
        provider = Google
    }
    loadSignedInProfile(context)
    withContext(Dispatchers.Main) {
        Toast.makeText(context, "Signed in as ${account.email ?: account.displayName ?: "Google user"}", Toast.LENGTH_SHORT).show()
    }
}

/** Copies the signed-in user's app_users row, if any, into the local profile. */
private suspend fun loadSignedInProfile(context: Context) {
    val userId = SupabaseHolder.client.auth.currentUserOrNull()?.id ?: return
    val row = runCatching {
        SupabaseHolder.client.postgrest.from("app_users").select {
            filter { eq("id", userId) }
        }.decodeList<CharacterProfile>().firstOrNull()
    }.getOrNull() ?: return
    UserDataStore.updateCharacterProfile(context, row)
}
