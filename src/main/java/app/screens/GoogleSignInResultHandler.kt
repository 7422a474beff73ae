/*
 * Handles two Google callbacks for the main activity. The sign-in activity result yields an id
 * token, which is passed to FcmTokenSync in a background IO coroutine. A completed string task is
 * saved as the FCM token in private shared preferences. Sign-in failures and a missing token are
 * reported with a long toast.
 */
package app.screens

import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fair.quest.fairquest.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleSignInResultHandler(val activity: MainActivity) :
    ActivityResultCallback<ActivityResult>,
    OnCompleteListener<String> {

    override fun onActivityResult(result: ActivityResult) {

        val data = result.data
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)

        try {
            // getResult throws ApiException when sign-in failed, and the catch below shows its
            // status code.
            val account = task.getResult(ApiException::class.java)
            val idToken = account.idToken
            if (idToken != null ) {
                // Each result gets a new IO scope so the sync runs off the main thread, and
                // nothing here waits for it or cancels it.
                CoroutineScope(Dispatchers.IO).launch {
                    FcmTokenSync(activity).handle(idToken)
                }
            } else {
                Toast.makeText(activity, "❌ Failed to get idToken", Toast.LENGTH_LONG).show()
            }

        } catch (e: ApiException) {
            val msg = "❌ Google Sign-In failed: [${e.statusCode}] ${e.localizedMessage}"
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }

    }

    override fun onComplete(task: Task<String>) {

        if (task.isSuccessful) {
            val token = task.result
            val prefs = activity.getSharedPreferences("FCM_PREF", Context.MODE_PRIVATE)
            // apply writes asynchronously, and each successful task overwrites the previous
            // "FCM_TOKEN" value.
            prefs.edit().putString("FCM_TOKEN", token).apply()

        } else {
            task.exception
        }

    }

}
