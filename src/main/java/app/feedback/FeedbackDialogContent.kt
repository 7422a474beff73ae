/*
 * Lays out the feedback dialog body from top to bottom: a title, a prompt, a text field bound two
 * ways to feedbackText, and a right-aligned submit button. The button's click runs a remembered
 * SubmitFeedbackAction built from the caller's scope, id, context and onSubmit. Whether the button
 * can be pressed depends on feedbackText and isSubmitting.
 */
package app.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Body of the feedback dialog: a prompt, a text field for the feedback and a submit button.
 */
@androidx.compose.runtime.Composable
fun feedbackDialogContent(
    feedbackText: MutableState<String>,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    id: String,
    onSubmit: () -> Unit,
    isSubmitting: MutableState<Boolean>
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
    ) {
        androidx.compose.material3.Text("Help Us Improve", style = androidx.compose.material3.MaterialTheme.typography.titleLarge)
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
        androidx.compose.material3.Text("Please share your thoughts before continuing:", style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
        // Each keystroke writes straight into feedbackText, so the caller's state and the enabled
        // check below see the new text on the next recomposition.
        androidx.compose.material3.OutlinedTextField(
            value = feedbackText.value,
            onValueChange = { feedbackText.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = FeedbackDialogSlots.textFieldLabel
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(24.dp))
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End
        ) {
        val context = LocalContext.current
        androidx.compose.material3.Button(
            onClick = remember(coroutineScope, id, context, onSubmit) {
                app.feedback.SubmitFeedbackAction(coroutineScope, id, context, onSubmit, isSubmitting, feedbackText)
            }::invoke,
            enabled = !feedbackText.value.isBlank() && !isSubmitting.value,
            content = FeedbackDialogSlots.buttonContent
        )
        }
    }
}
