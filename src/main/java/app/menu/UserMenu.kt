/*
 * Shows a screen's user menu as one Compose dialog that either lists actions or, while a problem
 * is being reported, is replaced by a report form. Most choices start an activity and then call
 * onClose; the report form hands its text to ActionLauncher and returns to the menu.
 */
package app.menu

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.auth.SupabaseHolder
import app.screens.ActionLauncher
import app.screens.CancelButtonLambda
import app.screens.SubmitButtonLambda
import fair.quest.fairquest.bookmarks.BookmarkFairsActivity
import fair.quest.fairquest.login.LoginActivity
import fair.quest.fairquest.premium_mode.PremiumActivity
import fair.quest.fairquest.profile_character.EditProfileActivity
import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.launch

/**
 * The user menu of a screen ([screenName]): edit the profile, premium, the check-in history, the
 * bookmarked fairs, a problem report (the settings help request), and log in or out.
 * [onDismiss] runs when the menu is dismissed, [onClose] after a choice or "Close".
 */
@Composable
fun UserMenu(screenName: String, onDismiss: () -> Any?, onClose: () -> Any?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read on every recomposition from the current session, so it picks between the Log out and
    // Log in buttons below.
    val signedIn = SupabaseHolder.client.auth.currentUserOrNull() != null
    // Starts the activity before calling onClose, so the menu closes only after the launch is
    // requested.
    fun open(activity: Class<*>) {
        context.startActivity(Intent(context, activity))
        onClose()
    }
    val reporting = remember { mutableStateOf(false) }
    if (reporting.value) {
        // Remembered inside the branch, so the typed text is dropped each time the form closes and
        // starts empty when reopened.
        val problem = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { reporting.value = false },
            title = { Text("Report a problem") },
            text = { OutlinedTextField(problem.value, { problem.value = it }, label = { Text("What went wrong?") }) },
            confirmButton = { TextButton(onClick = { ActionLauncher(scope, context, problem, 2).invoke(); reporting.value = false }) { SubmitButtonLambda(this) } },
            dismissButton = { TextButton(onClick = { reporting.value = false }) { CancelButtonLambda(this) } }
        )
        // Returning here keeps the menu dialog from being drawn together with the report form.
        return
    }
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { Text("Menu") },
        text = {
            Column {
                TextButton(onClick = { open(EditProfileActivity::class.java) }) { Text("Edit Profile") }
                TextButton(onClick = { open(PremiumActivity::class.java) }) { Text("Premium") }
                TextButton(onClick = { open(CheckInHistoryActivity::class.java) }) { Text("Check-in history") }
                TextButton(onClick = { open(BookmarkFairsActivity::class.java) }) { Text("Bookmarked fairs") }
                // Does not call onClose: it only swaps the menu for the form, and cancelling or
                // submitting brings the menu back.
                TextButton(onClick = { reporting.value = true }) { Text("Report a problem") }
                if (signedIn) {
                    // Sign-out runs in the screen's scope while onClose is called at once, without
                    // waiting for it to finish.
                    TextButton(onClick = { scope.launch { SupabaseHolder.client.auth.signOut() }; onClose() }) { Text("Log out") }
                } else {
                    TextButton(onClick = { open(LoginActivity::class.java) }) { Text("Log in") }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onClose() }) { Text("Close") } }
    )
}
