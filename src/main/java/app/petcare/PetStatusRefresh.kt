/*
 * Writes the given pet state to the saved user profile.
 */
package app.petcare

import android.content.Context
import app.pets.PetState
import app.screens.AppPrefs

suspend fun PetStatusRefresh(context: Context, updatedPet: PetState) {
    AppPrefs.saveUserProfile(context, updatedPet)
}
