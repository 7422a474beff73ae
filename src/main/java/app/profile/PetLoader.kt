/*
 * Reads a single snapshot: the first value of the mapped DataStore flow, cast to PetState and
 * placed in the given Compose state, with no later updates.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.MappedFlow
import app.pets.PetState
import app.screens.UserDataStore
import kotlinx.coroutines.flow.first

class PetLoader(
    private val context: Context,
    private val state: MutableState<PetState>
) {
    suspend fun load()
    {
        val flow = MappedFlow(UserDataStore.getDataStore3(context).data, 12)
        val dataStore = flow.first() as PetState
        state.value = dataStore
    }
}
