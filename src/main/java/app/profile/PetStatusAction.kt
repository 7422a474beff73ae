package app.profile

import android.content.Context
import androidx.navigation.NavController
import app.petcare.PetNotifier
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Opens the tombstone screen after a recent death, otherwise the pet screen.
suspend fun petStatus(context: Context, navController: NavController) {
    // Navigation waits for this suspending check, so exactly one route is chosen.
    val justDied = PetNotifier.instance.isRecentDeath(context)
    if (justDied) navController.navigate("tombstone")
    else navController.navigate("pet")
}

/** The pet button's route choice as a coroutine block (LaunchAction mode 1 launches it). */
class PetStatusAction(
    private val context: Context,
    private val navController: NavController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = petStatus(context, navController)
}
