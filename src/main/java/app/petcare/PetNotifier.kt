package app.petcare

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.edit
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.R
import fair.quest.fairquest.profile_character.games.pet.SnoozeReceiver
import app.screens.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.pets.PetState

class PetNotifier {
    // True while less than 20 seconds have passed since the stored death time.
    suspend fun isRecentDeath(context: Context): Boolean {
        val deathTime = AppPrefs.getDataStore3(context).data.first()[PetPrefKeys.DEATH_TIME]
        return deathTime != null && (System.currentTimeMillis() - deathTime < 20000)
    }

    suspend fun archivePet(context: Context, pet: PetState) {
        // Clearing the death time first makes isRecentDeath return false from here on.
        AppPrefs.getDataStore3(context).edit { it.remove(PetPrefKeys.DEATH_TIME) }
        // Keeps the dead pet's name, sprite and kind. The three 100f values are reset, and
        // both timestamps are set to now.
        val eggState = PetState(pet.name, pet.spriteRes, 100f, 100f, 100f, System.currentTimeMillis(), System.currentTimeMillis(), pet.type, false, null)
        AppPrefs.saveUserProfile(context, eggState)
        // Replaces the whole pet list with this single pet.
        AppPrefs.savePetList(context, listOf(eggState))
        
        val currentGraveyard = AppPrefs.getPetGraveyardFlow(context).first().toMutableList()
        // Relies on PetState equality. It removes only the first equal entry and does nothing
        // when none matches.
        currentGraveyard.remove(pet)
        val graveyardJson = AppPrefs.gson.toJson(currentGraveyard)
        AppPrefs.getDataStore3(context).edit { it[PetPrefKeys.GRAVEYARD] = graveyardJson }
    }

    suspend fun showNotification(context: Context, channelId: String, title: String, message: String) {
        // The request code is the notification's id, so each alert's Snooze keeps its own title and
        // message; FLAG_UPDATE_CURRENT only refreshes the alert that replaces one of the same title.
        val snoozeIntent = PendingIntent.getBroadcast(context, title.hashCode(), Intent(context, SnoozeReceiver::class.java).apply { 
            putExtra("channelId", channelId); putExtra("title", title); putExtra("message", message) 
        }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val appIntent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java).apply { 
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("ROUTE", "pet")
        }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val pet = withContext(Dispatchers.IO) { AppPrefs.getUserProfile(context) }
        // With no stored profile, falls back to R.drawable.ic_dialog_info.
        val iconRes = pet?.spriteRes ?: R.drawable.ic_dialog_info
        val notification = NotificationCompat.Builder(context, channelId).setSmallIcon(iconRes)
            .setContentTitle(title).setContentText(message).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true).setContentIntent(appIntent)
            .addAction(android.R.drawable.ic_lock_idle_alarm, "Snooze", snoozeIntent)

        // The id comes from the title, so a notification with the same title replaces the previous
        // one.
        NotificationManagerCompat.from(context).notify(title.hashCode(), notification.build())
    }

    companion object {
        val instance = PetNotifier()

        /** The same calls on the one notifier, for callers that name the class. */
        suspend fun isRecentDeath(context: Context): Boolean = instance.isRecentDeath(context)
        suspend fun archivePet(context: Context, pet: PetState) = instance.archivePet(context, pet)
        suspend fun showNotification(context: Context, channelId: String, title: String, message: String) =
            instance.showNotification(context, channelId, title, message)
    }
}
