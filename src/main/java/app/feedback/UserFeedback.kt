package app.feedback

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * One user_feedback row: the screen that asked for it, the text, and the sender's email
 * ("anonymous" when signed out). UserFeedbackSerializer writes the column names.
 */
@Serializable(with = UserFeedbackSerializer::class)
data class UserFeedback(
    val screenTriggered: String,
    val feedbackText: String,
    val userEmail: String
) {
    /**
     * The decoder's form: [seen] has bit n set for each field n it read. Every field is required,
     * so a missing one is an error.
     */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, screenTriggered: String?, feedbackText: String?, userEmail: String?) : this(
        screenTriggered ?: throw MissingFieldException("screen_triggered", "UserFeedback"),
        feedbackText ?: throw MissingFieldException("feedback_text", "UserFeedback"),
        userEmail ?: throw MissingFieldException("user_email", "UserFeedback")
    ) {
        check(seen and 7 == 7) { "UserFeedback decoded without all of its fields" }
    }
}
