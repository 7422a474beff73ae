package app.petcare

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Asks [PetNotifier.isRecentDeath] whether a pet can be revived
 * and stores the answer in [revivableState].
 */
suspend fun reviveCheckCoroutine(
    context: Context,
    revivableState: MutableState<Boolean>
) {
    // Suspends until the check finishes, so the state changes only after that.
    val isRevivable = PetNotifier.isRecentDeath(context)
    revivableState.value = isRevivable
}
