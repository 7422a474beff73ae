package app.pets

/**
 * A pet, as kept in the pet list ("pet_list_json") and shown on the pet screens. Stats run 0..100;
 * birth and lastUpdated are epoch millis. lifeSupportStart is set while a starving pet is kept
 * alive.
 */
data class PetState(
    val name: String,
    val imageResId: Int = 0,
    val hunger: Float = 100f,
    val happiness: Float = 100f,
    val energy: Float = 100f,
    val birth: Long = System.currentTimeMillis(),
    val lastUpdated: Long = System.currentTimeMillis(),
    val type: EntryType = EntryType.MUSHROOM,
    val isDead: Boolean = false,
    val lifeSupportStart: Long? = null
)
