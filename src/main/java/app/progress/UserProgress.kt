package app.progress

/**
 * What the pet screens know of the player's progress: the level, how many pets they keep and the
 * pets' ids (their names).
 */
data class UserProgress(val level: Int, val petCount: Int, val petNames: List<String>?)
