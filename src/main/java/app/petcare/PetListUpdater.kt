/*
 * Puts newPet into the view model's pet list: entries matched by ScreenActionLambda against newPet
 * are removed, newPet is appended at the end, the list is saved to preferences, and only then
 * emitted to observers.
 */
package app.petcare

import app.inventory.ScreenActionLambda
import app.pets.PetState
import app.screens.AppPrefs
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel

class PetListUpdater(
    private val viewModel: PetCareViewModel,
    private val newPet: PetState
) {
    suspend fun update() {
        val updated = viewModel.mutableState.value.toMutableList()
        updated.removeAll { ScreenActionLambda(newPet, 5)(it) as Boolean }
        updated.add(newPet)
        val context = viewModel.context
        AppPrefs.savePetList(context, updated)

        viewModel.mutableState.emit(updated.toList())
    }
}
