package signup

import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.builtin.Email
import io.github.jan.supabase.gotrue.user.UserInfo

/** The sign-up call (its compiled continuation is app.auth.SignUpContinuation). */
object SignUpApi {
    /** Creates the email/password account; the user, or null when the backend asks to confirm first. */
    @JvmStatic
    suspend fun signUp(email: String?, password: String?): UserInfo? =
        SupabaseHolder.client.auth.signUpWith(Email) {
            this.email = email.orEmpty().trim()
            this.password = password.orEmpty()
        }
}
