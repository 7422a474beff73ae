/*
 * Builds the pet alert channel: createChannel sets id, name and default importance, configure adds
 * the description.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/** The channel the pet alerts are posted on. */
object NotificationChannels {
    /**
     * Channel id for posting pet alerts.
     */
    const val PET_ALERTS = "pet_alerts"

    fun createChannel(): NotificationChannel =
        NotificationChannel(PET_ALERTS, "Pet alerts", NotificationManager.IMPORTANCE_DEFAULT)

    fun configure(channel: NotificationChannel) {
        channel.description = "Hunger and life-support alerts for your pets"
    }
}
