/*
 * Posts one pet-care reminder. It returns early when the notification permission is missing on
 * Android 13+ or when no NotificationManager is available. Otherwise it creates its channel on
 * first use, then builds and posts the notification, so callers need no setup beforehand.
 */
package notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import fair.quest.fairquest.R

/** The pet reminder that app/screens/CheckNotificationsSuspend posts when a pet's care is not synced. */
object PetReminderNotification {
    private const val CHANNEL_ID = "pet_hunger_alerts"
    /**
     * A fixed id means a later post replaces the reminder already shown instead of adding a second
     * one.
     */
    private const val NOTIFICATION_ID = 4101

    @JvmStatic
    fun showNotification(context: Context) {
        // From Android 13 on, nothing may be posted without the notification permission.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The channel is looked up by id and created only when it is absent, so repeated calls
        // reuse the same channel.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Pet Hunger Alerts", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.awake_notification)
            .setContentTitle("Check on your pets")
            .setContentText("Open the pet screen so your pets' care is saved.")
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }
}
