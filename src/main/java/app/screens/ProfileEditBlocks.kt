package app.screens

import androidx.datastore.preferences.core.MutablePreferences

/*
 * Edit blocks of the "user_profile" store that app/profile and app/messaging hand to
 * DataStore.edit; each is one step of a transaction.
 */

/** Keeps the push token under fcm_token. */
class SaveStringSuspend(private val token: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPrefs.fcmTokenKey] = token
    }
}
