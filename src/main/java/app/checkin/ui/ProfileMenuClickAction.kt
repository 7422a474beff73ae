/*
 * Maps a menu kind number to one action when invoked. Kinds 0 to 3 and 7 start app activities, 4
 * to 6 open web pages with ACTION_VIEW, and 8 launches GoogleLoginTask in a new IO scope. Any
 * other number shows a "coming soon" toast.
 */
package app.checkin.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.fair_and_filters.NearbyFairsActivity
import fair.quest.fairquest.premium_mode.PremiumActivity
import fair.quest.fairquest.profile_character.EditProfileActivity
import fair.quest.fairquest.profile_character.games.GameHubActivity
import app.auth.GoogleLoginTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileMenuClickAction(
    val context: Context,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> context.startActivity(Intent(context, GameHubActivity::class.java))
            1 -> context.startActivity(Intent(context, EditProfileActivity::class.java))
              // Only kinds 2 and 7 add FLAG_ACTIVITY_NEW_TASK; the other activity launches rely on
              // context being an Activity.
              2 -> {
                  context.startActivity(Intent(context, PremiumActivity::class.java).apply {
                      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  })
              }


              3 -> context.startActivity(Intent(context, NearbyFairsActivity::class.java))
            // ACTION_VIEW hands the link to whatever app can handle it; with none installed,
            // startActivity throws ActivityNotFoundException.
            4 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp")))
            5 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")))
            6 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://exampleapp.example/apptermscreen.html")))
            7 -> context.startActivity(Intent(context, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK discards the current task, so MainActivity
                // becomes the only activity, and it receives the create_profile route as an extra.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("ROUTE", "create_profile")
            })
            8 -> {
                // This scope is tied to no lifecycle, so the login job keeps running after the
                // screen that launched it is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    GoogleLoginTask(context)
                }
            }
            else -> Toast.makeText(context, "More details coming soon!", Toast.LENGTH_SHORT).show()
        }
    }
}
