/*
 * Awaits the Firebase Messaging registration token and turns any Exception from the lookup or
 * await into null.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

object TokenFetcher {
    suspend fun fetchToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (_: Exception) {
            null
        }
    }
}
