package app.screens

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.messaging.TokenFetcher
import kotlinx.coroutines.CoroutineScope

/** Uploads this device's FCM token to the user's app_users row. */
fun StartFcmTokenUpload(context: Context, userId: String): suspend CoroutineScope.() -> Unit = {
    uploadFcmToken(context, userId)
}

/** Keeps this device's FCM token in the store, so the sign-in can compare it with the row's. */
fun ContentScreenHelper(context: Context): suspend CoroutineScope.() -> Unit = {
    val token = TokenFetcher.fetchToken()
    if (token != null) {
        AppPrefs.getDataStore3(context).edit { preferences -> storeFcmToken(preferences, token) }
    }
}
