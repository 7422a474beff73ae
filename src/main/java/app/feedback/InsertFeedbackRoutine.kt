/*
 * Inserts a one-element list holding the feedback into the user_feedback table.
 */
package app.feedback

import io.github.jan.supabase.postgrest.postgrest

suspend fun insertFeedbackRoutine(feedback: UserFeedback) =
    app.auth.SupabaseHolder.client.postgrest["user_feedback"].insert(listOf(feedback))
