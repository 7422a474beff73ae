package fair.quest.fairquest.profile_character.games.pet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.petcare.PetNotifier
import app.petcare.PetFeedReminder
import androidx.core.app.NotificationManagerCompat

class SnoozeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If any of the three extras is missing, the broadcast is dropped without showing
        // anything.
        val channelId = intent.getStringExtra("channelId") ?: return
        val title = intent.getStringExtra("title") ?: return
        val message = intent.getStringExtra("message") ?: return

        // Snoozing puts the alert away and brings it back after 5 minutes (PetFeedReminder). The
        // scope is not tied to the receiver, so onReceive returns at once.
        NotificationManagerCompat.from(context).cancel(title.hashCode())
        CoroutineScope(Dispatchers.Default).launch {
            PetFeedReminder(context, channelId, title, message).remind()
        }
    }
}
