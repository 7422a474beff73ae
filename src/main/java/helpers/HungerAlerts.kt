package helpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Pet check helpers of the background worker. */
object HungerAlerts {
    /** No pet is hungry any more: a hunger alert still showing is put away. */
    fun handleNoHungryPets(context: Context) {
        NotificationManagerCompat.from(context).cancel(HUNGER_ALERT_TITLE.hashCode())
    }

    /** The worker's hunger alert title; PetNotifier gives a notification the id title.hashCode(). */
    const val HUNGER_ALERT_TITLE = "Your pet is hungry!"
}
