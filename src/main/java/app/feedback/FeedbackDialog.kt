package app.feedback

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope

/**
 * The feedback dialog: "Help Us Improve", a text field and a submit button (feedbackDialogContent).
 * A submission goes to the user_feedback table with [screenId] as the screen that asked for it;
 * once it is stored the dialog closes through [onDismiss], as does a tap outside it.
 */
@Composable
fun FeedbackDialog(screenId: String, onDismiss: () -> Unit) {
    val feedbackText = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = onDismiss) {
        feedbackSurface(MaterialTheme.shapes.medium, 8f) {
            feedbackDialogContent(feedbackText, scope, screenId, onDismiss, isSubmitting)
        }
    }
}

/** The dialog's surface: the given shape and tonal elevation (in dp). */
@Composable
fun feedbackSurface(shape: Shape, tonalElevation: Float, content: @Composable () -> Unit) {
    Surface(shape = shape, tonalElevation = tonalElevation.dp, content = content)
}

/**
 * The dialog body as a compiled composable lambda (what FeedbackComposable case 0 puts on its
 * surface): [feedbackText] is the text field's state, [screenId] the screen asking, [onSubmitted]
 * runs after a stored submission, [isSubmitting] is set while it is sent.
 */
class FeedbackSurfaceContent(
    private val feedbackText: MutableState<String>,
    private val scope: CoroutineScope,
    private val screenId: String,
    private val onSubmitted: () -> Unit,
    private val isSubmitting: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { feedbackDialogContent(feedbackText, scope, screenId, onSubmitted, isSubmitting) }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * One submission as a coroutine body (SubmitFeedbackAction launches it): see
 * submitFeedbackRoutine. The last constructor parameter is the compiled form's continuation and is
 * not used.
 */
class SubmitFeedbackRoutine(
    private val screenId: String,
    private val context: Context,
    private val onSubmitComplete: () -> Unit,
    private val isSubmitting: MutableState<Boolean>,
    private val feedbackText: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        submitFeedbackRoutine(screenId, context, onSubmitComplete, isSubmitting, feedbackText)
    }
}

/** The dialog's label and button texts (FeedbackDialogContent reads them). */
object FeedbackDialogSlots {
    val textFieldLabel: @Composable () -> Unit = { Text("Your feedback") }
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Submit") }
}

/** The dialog title, shared through FeedbackLambdas.feedbackDialogContent. */
class FeedbackDialogTitle private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { Text("Help Us Improve") }
    }
}

/** The calendar's feedback button label, shared through FeedbackLambdas.calendarFeedbackButton. */
class FeedbackButtonLabel private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { Text("Send Feedback") }
    }
}
