/*
 * Sends one feedback entry to the user_feedback table and reports the outcome as a Boolean instead
 * of throwing.
 */
package app.feedback

import io.github.jan.supabase.gotrue.auth

object FeedbackSubmitter {
    suspend fun submitFeedback(feedbackText: String, id: String): Boolean {
        return try {
            val client = app.auth.SupabaseHolder.client
            // If no user is signed in, or the user has no email, the entry is tagged "anonymous".
            val email = client.auth.currentUserOrNull()?.email ?: "anonymous"
            val feedback = UserFeedback(
                screenTriggered = id,
                feedbackText = feedbackText,
                userEmail = email
            )
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                insertFeedbackRoutine(feedback)
            }
            true
        } catch (e: Exception) {
            e.message
            false
        }
    }
}
