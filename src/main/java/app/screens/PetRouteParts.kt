package app.screens

import android.content.Context
import androidx.navigation.NavController
import app.pets.PetState

/*
 * The pet route's pieces (PetCareRouteContent).
 */

/** The pet route's hand-over to the player's profile. */
fun openProfile(navController: NavController) {
    navController.navigate("profile")
}

/** Keeps the current pet's record (the first pet of the list) in step with the pet list. */
suspend fun saveCurrentPet(context: Context, pets: List<PetState>) {
    val current = pets.firstOrNull() ?: return
    AppPrefs.saveUserProfile(context, current)
}
