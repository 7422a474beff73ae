/*
 * Marks a submission as in progress and sends the feedback. On success it records the submitted
 * flag before calling onSubmitComplete.
 */
package app.feedback

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit

suspend fun submitFeedbackRoutine(
    id: String,
    context: Context,
    onSubmitComplete: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    feedbackText: MutableState<String>
) {
    isSubmitting.value = true
    val success = FeedbackSubmitter.submitFeedback(feedbackText.value, id)
    if (success) {
        // Mark feedback as submitted
        context.feedbackDataStore.edit { prefs ->
            prefs[FeedbackPreferences.feedbackSubmittedKey] = true
        }
        onSubmitComplete()
    }
    // Reached after both success and failure, so a failed send leaves the dialog able to submit
    // again.
    isSubmitting.value = false
}
