package app.profile

import android.content.Context
import app.data.ProfileStore
import app.screens.SaveIntPreference
import app.screens.UserDataStore
import kotlinx.coroutines.flow.first

/**
 * Reads the stored level and saves [level] when it is higher.
 */
suspend fun levelRewardCheck(context: Context, level: Int) {
    val currentPrimaryLevel: Int = UserDataStore.levelFlow(context).first()

    // Only a strictly higher value is saved, so an equal or lower level leaves the stored level
    // unchanged.
    if (level > currentPrimaryLevel) {
        ProfileStore.editPreferences(UserDataStore.levelDataStore(context), SaveIntPreference(level, null))
    }
}
