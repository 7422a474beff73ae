/*
 * Copies the signed-in user into currentUser when the session status is Authenticated, and clears
 * it to null otherwise.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.SessionStatus
import io.github.jan.supabase.gotrue.user.UserInfo

/**
 * Updates the current user info from the session status.
 */
fun authStateLoader(sessionStatus: State<SessionStatus?>, currentUser: MutableState<UserInfo?>) {
    currentUser.value =
        if (sessionStatus.value is SessionStatus.Authenticated) {
            SupabaseHolder.client.auth.currentUserOrNull()
        } else{
            // A null status also ends up here, because the is check is false for null.
            null
        }
}
