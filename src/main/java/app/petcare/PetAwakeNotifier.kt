/*
 * Saves the woken pet's profile, then posts a high-priority notification naming the pet on the
 * "pet_energy_alerts" channel, which dismisses itself when tapped.
 */
package app.petcare

import android.content.Context
import app.pets.PetState
import fair.quest.fairquest.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.screens.AppPrefs

suspend fun PetAwakeNotifier(context: Context, updatedPet: PetState) {
    // Save updated pet stats
    AppPrefs.saveUserProfile(context, updatedPet)

    // Send notification
    val petName = updatedPet.name
    val builder = NotificationCompat.Builder(context, "pet_energy_alerts")
        .setSmallIcon(R.drawable.awake_notification)
        .setContentTitle("$petName is awake!")
        .setContentText("They're feeling refreshed and ready to play.")
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)

    with(NotificationManagerCompat.from(context)) {
        // The id comes from the pet name's hash, so a later alert for the same name replaces the
        // earlier one instead of stacking.
        notify(petName.hashCode(), builder.build())
    }
}
