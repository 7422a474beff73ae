package app.petcare

import app.screens.AppPrefs

/** The pet keys of the "user_profile" store, as the pet screens name them. */
object PetPrefKeys {
    /** When the last pet died ("grievance_start_time"); it starts the mourning period. */
    @JvmField val DEATH_TIME = AppPrefs.grievanceStartTimeKey
    /** The dead pets, as JSON ("pet_graveyard"). */
    @JvmField val GRAVEYARD = AppPrefs.petGraveyardKey
}
