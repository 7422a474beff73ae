/*
 * Fills the onboarding and sign-in state holders from the tutorial flag and the current Supabase
 * user. It then starts profileSync in a child coroutine of the receiving scope, so this function
 * returns without waiting for the upload.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun CoroutineScope.sessionCheck(
    context: Context,
    onboardingDone: MutableState<Boolean>,
    isSignedIn: MutableState<Boolean>
) {
    onboardingDone.value = (UserDataStore.hasSeenTutorialFlow(context).first())


    isSignedIn.value = SupabaseHolder.client.auth.currentUserOrNull() != null

    launch { profileSync(context) }
}
