package app.util

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notifications.NotificationChannels
import fair.quest.fairquest.R

/** Posts the pet alerts. */
object PetAlertNotifier {
    /** One notification on the pet alerts channel, [text] as its title and [text2] as its body. */
    fun showNotification(context: Context, text: String, text2: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(context, NotificationChannels.PET_ALERTS)
            .setSmallIcon(R.mipmap.ms)
            .setContentTitle(text)
            .setContentText(text2)
            .setAutoCancel(true)
            .build()
        manager.notify(text.hashCode(), notification)
    }
}
