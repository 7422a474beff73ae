/*
 * Resets stored progress in a fixed sequence of suspending writes: edits to the getDataStore3
 * store, a null profile and an empty pet list, more getDataStore3 edits, then one edit to the
 * getDataStore2 store.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.screens.AppScreens
import app.screens.ClearCountSuspend
import app.screens.ClearEquippedItemAndThemeSuspend
import app.screens.ClearCurrentPetSuspend
import app.screens.ClearProfileCreatedSuspend
import app.screens.ClearInventorySuspend
import app.screens.UserDataStore
import app.screens.VersionFlagSetter
import app.petcare.LogGrievanceStartLambda

suspend fun resetProgress(context: Context, resetFlag: MutableState<Boolean>) {
    // Each edit call commits as its own transaction, so if one throws, the earlier writes stay
    // stored and the function stops before it clears the flag.
    UserDataStore.getDataStore3(context).edit(ClearProfileCreatedSuspend(2, null))
    UserDataStore.getDataStore3(context).edit(ClearCountSuspend(2, null))
    UserDataStore.getDataStore3(context).edit(VersionFlagSetter(2, null))
    UserDataStore.getDataStore3(context).edit(ClearCurrentPetSuspend(2, null))

    UserDataStore.saveUserProfile(context, null)
    UserDataStore.savePetList(context, emptyList())

    UserDataStore.getDataStore3(context).edit(ClearInventorySuspend(2, null))
    UserDataStore.getDataStore3(context).edit(ClearEquippedItemAndThemeSuspend(2, null))
    UserDataStore.getDataStore3(context).edit(LogGrievanceStartLambda(2, null))

    val dataStore = AppScreens.getDataStore2(context)
    dataStore.edit(ClearCheckinDataCoroutine(2, null))

    // This runs only once every write above has returned, so the caller's flag clears and the
    // toast shows only after a complete reset.
    resetFlag.value = false
    Toast.makeText(context, "Everything reset — pet and profile wiped clean!", Toast.LENGTH_SHORT).show()
}
