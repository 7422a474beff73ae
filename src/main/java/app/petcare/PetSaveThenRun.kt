package app.petcare

import android.content.Context
import app.pets.PetState
import app.screens.AppPrefs

/**
 * onRun is called only after the save returns, so a failed save skips it.
 */
suspend fun PetSaveThenRun(
    updatedPet: PetState,
    onRun: () -> Unit,
    context: Context
) {
    // Save pet immediately
    AppPrefs.saveUserProfile(context, updatedPet)

    // Run the callback
    onRun()
}
