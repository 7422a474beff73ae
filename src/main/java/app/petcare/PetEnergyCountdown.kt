/*
 * Waits out a pet's sleep and writes the time left into remainingMillis once a second. It then
 * adds energy according to the sleep length, stores and announces the updated pet, and clears the
 * timer state.
 */
package app.petcare

import android.content.Context
import androidx.compose.runtime.MutableState
import app.pets.PetState
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PetEnergyCountdown(
    pet: PetState?,
    expiryTime: MutableState<Long?>,
    remainingMillis: MutableState<Long?>,
    viewModel: PetCareViewModel,
    scope: CoroutineScope,
    context: Context,
    timerActive: MutableState<Boolean>
) {
    if (expiryTime.value == null) return
    // How long the pet sleeps, from now until the wake-up time.
    val sleptMillis = expiryTime.value!! - System.currentTimeMillis()

    while (System.currentTimeMillis() < expiryTime.value!!) {
        remainingMillis.value = expiryTime.value!! - System.currentTimeMillis()
        delay(1000L)
    }

    // Time's up — apply energy reward
    val minutesSlept = ((sleptMillis + 30_000L) / 60000L).toInt()
    val energyGain = when {
        minutesSlept >= 480 -> 100f
        minutesSlept >= 120 -> 60f
        minutesSlept >= 30  -> 30f
        else                -> 15f
    }

    pet?.let {
        val updatedPet = it.copy(
            energy = (it.energy + energyGain).coerceAtMost(100f),
            lastUpdated = System.currentTimeMillis()
        )
        viewModel.updatePet(updatedPet)
        // Saving and notifying run in a separate coroutine, so the timer state below is cleared
        // without waiting for them.
        scope.launch {
            PetAwakeNotifier(context, updatedPet)
        }
    }

    timerActive.value = false
    expiryTime.value = null
}
