package app.fairs.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.screens.UserDataStore
import fair.quest.fairquest.fair_and_filters.Fair

suspend fun removeFair(
    context: Context,
    selectedFair: MutableState<Fair?>,
    fairList: MutableState<List<Fair>>,
) {
    // A fair must be selected, or this throws before any bookmark is removed.
    val idToRemove = selectedFair.value!!.id

    // Remove from DataStore
    UserDataStore.removeBookmark(context, idToRemove)

    // Update local list with filtering
    fairList.value = fairList.value.filter { it.id != selectedFair.value!!.id }
}

/**
 * removeFair as a coroutine body, for launch(block = ...) (the calendar's Unbookmark button,
 * through PetCareActionLambda): [selectedFair] holds the Fair, [fairList] the bookmarked List<Fair>.
 */
@Suppress("UNCHECKED_CAST")
fun RemoveFairEffect(
    context: Context,
    selectedFair: MutableState<*>,
    fairList: MutableState<*>
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    removeFair(context, selectedFair as MutableState<Fair?>, fairList as MutableState<List<Fair>>)
}
