package app.screens

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences

/*
 * Pieces the sign-in code of app/screens (SendIdTokenCoroutine, UserProfileLoader,
 * uploadFcmToken) calls by these names.
 */

fun notifyComplete(onComplete: () -> Unit) = onComplete()

/** The edit block that marks a past login ("was_logged_in"). */
fun MarkLoggedInSuspend(arity: Int): LoggedInFlagSetter = LoggedInFlagSetter(arity, null)

/** Keeps the FCM token in the store ("fcm_token"). */
fun storeFcmToken(preferences: MutablePreferences, token: String) {
    preferences[AppPrefs.fcmTokenKey] = token
}
