package app.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.mainscreen.checkAppVersion
import fair.quest.fairquest.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The startup flow of ComposeLambdaHost: loading, terms, info, then the main screen.

private val termsAcceptedKey = booleanPreferencesKey("terms_accepted")
private val wasLoggedInKey = booleanPreferencesKey("was_logged_in")

@Composable
fun LoadingScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** Confirming also closes the dialog (onDismiss runs first). */
@Composable
fun InfoDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDismiss(); onConfirm() }) { Text("Sign in with Google") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Later") } },
        title = { Text("Welcome, Traveler") },
        text = { Text("Sign in with Google to keep your level, tokens and pets on every device.") }
    )
}

/**
 * Decides what the startup shows: the terms until they are accepted. Starts the forced-update check
 * (app_metadata) alongside, then marks the startup as ready.
 */
suspend fun loadStartupState(
    context: Context, showTerms: MutableState<Boolean>, showInfo: MutableState<Boolean>,
    activity: MainActivity, isReady: MutableState<Boolean>
) {
    activity.lifecycleScope.launch { checkAppVersion(activity) }
    val accepted = AppPrefs.getDataStore(context).data.first()[termsAcceptedKey] ?: false
    showTerms.value = !accepted
    isReady.value = true
}

/** Stores terms_accepted, closes the terms and opens the info dialog. */
@Suppress("UNCHECKED_CAST")
fun acceptTerms(context: Context, showTerms: MutableState<Boolean>, showInfo: MutableState<Boolean>) {
    CoroutineScope(Dispatchers.IO).launch {
        AppPrefs.getDataStore(context).edit(SaveTermsAccepted(2, null) as suspend (MutablePreferences) -> Unit)
    }
    showTerms.value = false
    showInfo.value = true
}

/** Declining the terms closes the app. */
fun declineTerms(activity: ComponentActivity) = ActivityAction(activity, 0).invoke()

/** Starts Google sign-in. */
fun confirmInfoDialog(activity: MainActivity) = ActivityAction(activity, 1).invoke()

/** Asks for the permissions the main screen needs (location, notifications). */
@Suppress("UNCHECKED_CAST")
suspend fun prepareMainScreen(context: Context, activity: ComponentActivity) = coroutineScope {
    (LocationPermissionRequester(context, activity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
}

/** Whether a sign-in was recorded (was_logged_in). */
suspend fun readLoginState(context: Context): Boolean =
    AppScreens.getDataStore2(context).data.first()[wasLoggedInKey] ?: false
