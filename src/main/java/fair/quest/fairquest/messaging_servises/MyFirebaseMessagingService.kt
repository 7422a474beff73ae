package fair.quest.fairquest.messaging_servises

import app.messaging.UpsertAppUserToken
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Receives the push token: each new token is kept locally and written to the signed-in user's
 * app_users row (fcm_token) by UpsertAppUserToken.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch { UpsertAppUserToken(this@MyFirebaseMessagingService, token)() }
    }
}
