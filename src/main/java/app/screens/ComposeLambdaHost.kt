/*
 * Picks one of three composable bodies from a numeric case id, casting the untyped owner and title
 * to whatever that case needs. Case 1 wraps case 0 in AppTheme. Case 0 is the main screen flow:
 * loadStartupState fills three boolean states, and the screen then shows, in order of priority, a
 * loading screen, the terms dialog, the info dialog or the main content. The main content prepares
 * the screen, reads the login state, syncs a signed-in user, schedules two unique periodic
 * location jobs and hosts navigation in a Scaffold. Any other case id renders a Search button that
 * passes the current text to a callback.
 */
package app.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import auth.AuthState
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.locationloggs.FairLocationUploader
import fair.quest.fairquest.locationloggs.FairLocationWorker
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.user.UserInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.SupabaseProvider
import theme.AppTheme
import unnamed.userSyncTask as syncSignedInUser

/**
 * Cases 0 and 1 need a MainActivity owner and a String? title, while other cases need a (String)
 * -> Unit owner and a MutableState<String> title; any other pairing makes the casts fail during
 * composition.
 */
class ComposeLambdaHost(
           val caseId: Int,
           val owner: Any?,
           val title: Any?) {

    @Composable
    fun invoke() {

        when (caseId) {

            0 -> { // Main activity content

                val context: Context = LocalContext.current
                // Throws ClassCastException unless the composition is hosted by an
                // ComponentActivity.
                val activity = context as ComponentActivity

                // The three flags start false and are set only through loadStartupState and the
                // dialog callbacks; remember keeps them across recompositions.
                val showTerms = remember { mutableStateOf(false) }
                val showInfoDialog = remember { mutableStateOf(false) }
                val isReady = remember { mutableStateOf(false) }

                val mainActivity = owner as MainActivity
                // Keyed on Unit, this runs once when case 0 enters composition, and the loading
                // screen shows until it sets isReady.
                LaunchedEffect(Unit) {
                    loadStartupState(context, showTerms, showInfoDialog, mainActivity, isReady)
                }

                // The branch order puts the terms dialog ahead of the info dialog, and both ahead
                // of the main content, which composes only after both flags are false.
                if (!isReady.value) {
                    LoadingScreen()
                } else if (showTerms.value) {
                    TermsDialog(
                        { acceptTerms(context, showTerms, showInfoDialog) },
                        { declineTerms(activity) })
                } else if (showInfoDialog.value) {
                    // Dismissing only clears the local flag, while confirming goes through
                    // confirmInfoDialog with the activity.
                    InfoDialog(
                        { showInfoDialog.value = false },
                        { confirmInfoDialog(mainActivity) })
                } else {
                    val currentContext = LocalContext.current
                    val currentActivity = currentContext as ComponentActivity
                    // Keyed on Unit, so it runs again each time this branch re-enters composition,
                    // for example after a dialog flag turns true and then false again.
                    LaunchedEffect(Unit) {
                        prepareMainScreen(currentContext, currentActivity)
                    }
                    val coroutineScope = rememberCoroutineScope()

                    // runBlocking makes the suspend read synchronous, so composition waits for it,
                    // and it repeats on every recomposition of this branch.
                    val isLoggedIn = runBlocking { readLoginState(currentContext) } == AuthState.loggedInValue()

                    val client: SupabaseClient = SupabaseProvider.client
                    // With no loaded session this returns null and no user sync is started.
                    val info: UserInfo? = client.auth.currentUserOrNull()
                    if (info != null) {
                        // Keyed on the user id, so the sync reruns only when a different user is
                        // signed in.
                        LaunchedEffect(info.id) {
                            syncSignedInUser(mainActivity)
                        }
                    }

                    // Periodic location upload and logging jobs
                    val uploadRequest = PeriodicWorkRequest.Builder(FairLocationUploader::class.java, 3L, TimeUnit.HOURS).build()
                    // KEEP leaves an already scheduled job with the same unique name untouched, so
                    // running this on every recomposition does not restart the 3-hour schedule.
                    WorkManager.getInstance(mainActivity).enqueueUniquePeriodicWork(
                        "fair_location_uploader", ExistingPeriodicWorkPolicy.KEEP, uploadRequest)
                    // 15 minutes is the shortest interval WorkManager allows for periodic work.
                    val workerRequest = PeriodicWorkRequest.Builder(FairLocationWorker::class.java, 15L, TimeUnit.MINUTES).build()
                    WorkManager.getInstance(mainActivity).enqueueUniquePeriodicWork(
                        "fair_location_worker", ExistingPeriodicWorkPolicy.KEEP, workerRequest)

                    val navController = rememberNavController()
                    // The back stack entry is observed as State, so this branch recomposes on
                    // every navigation.
                    val navBackStackEntry by navController.currentBackStackEntryAsState()
                    val currentRoute = navBackStackEntry?.destination?.route

                    Scaffold { innerPadding ->
                        MainScreenContent(navController, mainActivity, isLoggedIn, coroutineScope, currentContext, title as String?, innerPadding)
                    }
                }

            }
            1 -> { // Theme wrapper around the main activity content

                // Both theme flags are passed as false; the nested host reuses the same owner and
                // title under case 0.
                AppTheme(false, false) {
                    ComposeLambdaHost(0, owner as MainActivity, title as String?).invoke()
                }

            }
            else -> { // Search dialog confirm button

                val onSearch = owner as (String) -> Unit
                // The state's value is read when the button is clicked, not when it is composed,
                // so the callback gets the latest text.
                TextButton(
                    onClick = { onSearch((title as MutableState<String>).value) }
                    , content = { Text(text = "Search") })

            }
        }
    }
    companion object {
        @JvmStatic
        fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
