/*
 * Feeds each preferences snapshot from the app DataStore to a PetNotificationCollector for the
 * view model, wrapped in a PreferenceMapper; collectData suspends until its coroutine is
 * cancelled, since DataStore data does not complete.
 */
package app.petcare

import app.prefs.PreferenceMapper
import app.profile.PetNotificationCollector
import app.screens.AppPrefs
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.flow.FlowCollector

class PetCareDataCollector(
    private val viewModel: PetCareViewModel
) {
    suspend fun collectData() {
        val context = viewModel.context

        AppPrefs.getDataStore(context).data.collect(
            PreferenceMapper(PetNotificationCollector(viewModel, 1) as FlowCollector<Any?>, 12)
        )
    }
}
