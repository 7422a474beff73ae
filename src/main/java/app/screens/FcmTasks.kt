package app.screens

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.messaging.TokenFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** Uploads this device's FCM token to the user's app_users row. */
fun StartFcmTokenUpload(context: Context, userId: String): suspend CoroutineScope.() -> Unit = {
    uploadFcmToken(context, userId)
}

/**
 * Keeps this device's FCM token in the store, so the sign-in can compare it with the row's. The
 * sign-in waits for this, so a token that does not come within 10 s is left for the upload.
 */
fun SaveDeviceFcmToken(context: Context): suspend CoroutineScope.() -> Unit = {
    val token = withTimeoutOrNull(10_000) { TokenFetcher.fetchToken() }
    if (token != null) {
        AppPrefs.getDataStore3(context).edit { preferences -> storeFcmToken(preferences, token) }
    }
}
