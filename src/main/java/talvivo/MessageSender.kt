package talvivo

import android.content.Context
import android.widget.Toast
import app.feedback.FeedbackSubmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the user's message as feedback (user_feedback, screen "home") and says whether it went.
 * A coroutine body to launch; the first constructor parameter is the compiled form's continuation
 * and is not used.
 */
class MessageSender(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val context: Context,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sent = FeedbackSubmitter.submitFeedback(message, "home")
        withContext(Dispatchers.Main) {
            Toast.makeText(context, if (sent) "Thanks for your message!" else "Your message could not be sent.", Toast.LENGTH_SHORT).show()
        }
    }
}
