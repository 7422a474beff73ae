package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import app.auth.SupabaseHolder
import app.checkin.ui.formatToday
import app.data.ProfileStore
import app.prefs.PreferenceKeys
import app.screens.AppScreens
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.first

/**
 * Loads today's check-in state and the current user's character profile.
 */
suspend fun dailyCheckinLoader(
    context: Context,
    characterProfile: MutableState<CharacterProfile?>,
    isCheckedInToday: MutableState<Boolean>,
) {
    // Check if the user has completed a check-in today
    val lastCheckinDate = (AppScreens.getDataStore2(context).data.first() as Preferences)
        .get(PreferenceKeys.stringKey("last_checkin_date")) as String?

    isCheckedInToday.value = lastCheckinDate == formatToday()

    // Get the current user and load their character profile
    val user = SupabaseHolder.client.auth.currentUserOrNull()
    // The check-in flag above is set whether or not anyone is signed in. Without a user or id,
    // characterProfile keeps the value it already held and is not reset to null.
    user?.id?.let { uid ->
        characterProfile.value = ProfileStore.fetchCharacterProfile(context, uid)
    }
}
