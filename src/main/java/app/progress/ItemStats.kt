package app.progress

/**
 * What the pet screens know of the player's progress: the level, how many pets they keep (xp)
 * and the pets' ids (their names).
 */
data class ItemStats(val level: Int, val xp: Int, val petStates: List<String>) {
    val petNames: List<String>? get() = petStates
    val petCount: Int get() = xp
}
