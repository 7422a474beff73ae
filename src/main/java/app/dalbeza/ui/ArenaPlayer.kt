package app.dalbeza.ui

/** A user ready for the arena at a fair (an arena_ready row with its app_users profile). */
data class ArenaPlayer(
    @JvmField val userId: String,
    val username: String?,
    val profileUrl: String?,
    val level: Int?
) {
    /** The name shown for the player: the username, else the id. */
    val name: String get() = username ?: userId
}
