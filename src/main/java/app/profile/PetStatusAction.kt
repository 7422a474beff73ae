package app.profile

import android.content.Context
import androidx.navigation.NavController
import app.petcare.PetNotifier

// Opens the tombstone screen after a recent death, otherwise the pet screen.
suspend fun petStatus(context: Context, navController: NavController) {
    // Navigation waits for this suspending check, so exactly one route is chosen.
    val justDied = PetNotifier.instance.isRecentDeath(context)
    if (justDied) navController.navigate("tombstone")
    else navController.navigate("pet")
}
