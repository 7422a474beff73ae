package arena

/** The body that changes an arena battle session's status, e.g. {"status": "accepted"}. */
data class SessionStatusUpdate(val status: String)
