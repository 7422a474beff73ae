package app.screens

import android.content.Intent
import android.widget.Toast
import fair.quest.fairquest.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The Google sign-in's hand-over: signs in to the backend with the Google ID token. */
class FcmTokenSync(private val activity: MainActivity) {
    suspend fun handle(idToken: String) = SendIdTokenCoroutine(activity, idToken)
}

/**
 * After the ID-token sign-in: a user without a character name goes on to create one, everyone
 * else to the profile. The main activity opens with that route (its ROUTE extra).
 */
fun LaunchMainRouteSuspend(activity: MainActivity, isNew: Boolean): suspend CoroutineScope.() -> Unit = {
    val intent = Intent(activity, MainActivity::class.java)
        .putExtra("ROUTE", if (isNew) "create_profile" else "profile")
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    activity.startActivity(intent)
}

fun ShowErrorToastSuspend(activity: MainActivity, error: Exception): suspend CoroutineScope.() -> Unit = {
    Toast.makeText(activity, "❌ Sign-in failed: ${error.localizedMessage}", Toast.LENGTH_LONG).show()
}
