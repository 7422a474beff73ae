package settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.feedback.FeedbackSubmitter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The settings help request (ActionLauncher's last action): the text typed in [state] goes to the
 * feedback table under the screen "settings_help"; a toast says whether it was sent.
 */
class SettingsHelpCoroutine(
    completion: Continuation<*>?,
    private val context: Context,
    private val state: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = (state.value as? String)?.trim().orEmpty()
        if (text.isEmpty()) return
        val sent = FeedbackSubmitter.submitFeedback(text, "settings_help")
        withContext(Dispatchers.Main) {
            Toast.makeText(context, if (sent) "Help request sent." else "❌ Could not send the help request.", Toast.LENGTH_SHORT).show()
        }
    }
}
