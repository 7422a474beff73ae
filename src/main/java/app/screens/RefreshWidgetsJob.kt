package app.screens

import android.content.Context
import app.pets.PetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a list that holds only this one pet state.
 */
suspend fun refreshWidgets(context: Context, petState: PetState) {
    val petList = listOf(petState)
    UserDataStore.savePetList(context, petList)
}

/** The same save as a coroutine block (the pet detail screen's callback launches it). */
fun RefreshWidgetsJob(context: Context, petState: PetState, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    refreshWidgets(context, petState)
}
