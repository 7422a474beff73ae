package app.screens

import android.content.Context
import fair.quest.fairquest.PetState

/**
 * Saves a list that holds only this one pet state.
 */
suspend fun refreshWidgets(context: Context, petState: PetState) {
    val petList = listOf(petState)
    UserDataStore.savePetList(context, petList)
}
