package app.petcare

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Small composable bodies of the pet screens, held once (PetScreenLambdas, PetListLambdas and
 * PetDialogLambdas wrap them for the Java side).
 */
object PetComposeLambdas {
    @JvmField val screenLambda: @Composable () -> Unit = { Text("Pet Care") }
    @JvmField val emptyLambda: @Composable () -> Unit = { Text("You don't have a pet yet!") }
    /** The Sleep dialog's confirm slot: the durations themselves close it. */
    @JvmField val sleepConfirmLambda: @Composable () -> Unit = { Text("Zzz…") }
}

object GraveyardComposeLambdas {
    @JvmField val listLambda: @Composable () -> Unit = { Text("Pet Graveyard") }
    /** The Sleep dialog's title. */
    @JvmField val sleepTitleLambda: @Composable () -> Unit = { Text("How long should your pet sleep?") }
    @JvmField val reviveLambda: @Composable () -> Unit = { Text("Revive") }
}
