package app.profile

import android.content.Context
import app.data.ProfileStore
import app.screens.SaveIntPreference
import app.screens.UserDataStore
import kotlinx.coroutines.flow.first

/**
 * Reads the stored level and saves [savedInt] when it is higher.
 */
suspend fun levelRewardCheck(context: Context, savedInt: Int) {
    val currentPrimaryLevel: Int = UserDataStore.levelFlow(context).first()

    // Only a strictly higher value is saved, so an equal or lower savedInt leaves the stored level
    // unchanged.
    if (savedInt > currentPrimaryLevel) {
        ProfileStore.editPreferences(UserDataStore.levelDataStore(context), SaveIntPreference(savedInt, null))
    }
}
