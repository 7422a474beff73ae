package app.pets

/**
 * A pet, as kept in the pet list ("pet_list_json") and shown on the pet screens. Stats run 0..100;
 * birth and lastUpdated are epoch millis. lifeSupportStart is set while a starving pet is kept
 * alive. A dead pet in the graveyard ("pet_graveyard") is the same record with isDead set and its
 * deathTime.
 */
data class PetState(
    val name: String,
    val imageResId: Int = 0,
    val hunger: Float = 100f,
    val happiness: Float = 100f,
    val energy: Float = 100f,
    val birth: Long = System.currentTimeMillis(),
    val lastUpdated: Long = System.currentTimeMillis(),
    val type: PetKind = PetKind.MUSHROOM,
    val isDead: Boolean = false,
    val lifeSupportStart: Long? = null,
    val deathTime: Long = 0L,
    /** Whether the pet's state has been saved since its last change. */
    @JvmField val synced: Boolean = false
) {
    /** Pets are told apart by name: the selection screen filters the catalogue by it. */
    val petId: String get() = name
    /** The other names the screens use for the sprite, the birth time and hunger. */
    val spriteRes: Int get() = imageResId
    val imageRes: Int get() = imageResId
    val timestamp: Long get() = birth
    val fullness: Float get() = hunger
    /** How fast the stats fall; hunger by the kind's rate. */
    val decayRates: DecayRates get() = DecayRates(type.hungerRate)
}

/** Per-minute decay of a pet's stats. */
data class DecayRates(val hungerDecayPerMinute: Float)
