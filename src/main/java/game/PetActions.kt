package game

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.inventory.PetCareActionLambda
import app.petcare.PetSaveThenRun
import app.petcare.PetStatusSync
import app.pets.PetState
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The pet screen's Feed, Play and Back buttons. */
object PetActions {
    /** Feeding: fullness +20 and happiness +5 (each at most 100); a full pet is not fed. */
    fun feed(pet: PetState, context: Context, viewModel: PetCareViewModel, scope: CoroutineScope) {
        PetCareActionLambda(pet, context, viewModel, scope, mutableStateOf<Any?>(null)).invoke()
    }

    /** Playing: happiness +20, hunger −10 and energy −17, within 0..100. */
    fun play(pet: PetState, viewModel: PetCareViewModel, scope: CoroutineScope, context: Context) {
        val updated = pet.copy(
            happiness = (pet.happiness + 20f).coerceAtMost(100f),
            hunger = (pet.hunger - 10f).coerceAtLeast(0f),
            energy = (pet.energy - 17f).coerceAtLeast(0f)
        )
        viewModel.updatePet(updated)
        scope.launch { PetStatusSync(context, updated) }
    }

    /** Back: saves the pet, then leaves. */
    fun goBack(scope: CoroutineScope, pet: PetState, onBack: () -> Unit, context: Context) {
        scope.launch { PetSaveThenRun(pet, onBack, context) }
    }
}
