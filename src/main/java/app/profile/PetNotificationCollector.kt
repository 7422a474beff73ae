/*
 * Turns flow emissions into screen or state updates. In the profile path it redraws the activity
 * with the level, xp and pet list. In the pet-care path it ages every pet by the minutes since its
 * last update and raises hunger alerts when a threshold is crossed. It also tracks a five-minute
 * life-support window and publishes the new list to the view model's state.
 */
package app.profile

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.prefs.PreferenceKeys
import app.notifications.NotificationChannels
import app.pets.PetState
import app.settings.UserInventory
import app.util.PetAlertNotifier
import fair.quest.fairquest.profile_character.UserProfileActivity
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

/**
 * mode selects what it does: 0 renders the profile screen, 1 decays pets and sends alerts, and
 * any other value stores the inventory. Each mode casts value and context to its own types, so a
 * mismatch throws ClassCastException.
 */
class PetNotificationCollector(
    val context: Any,
    val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (mode == 0) {
            val n = value as Triple<Int, Int, List<PetState>>
            val level = n.first
            val xp = n.second
            val inventory = n.third
            val activity = context as UserProfileActivity
            // Each emission replaces the whole screen content, so the screen shows the latest
            // triple.
            activity.setContent {
                UserProfileContent(activity,level, xp, inventory).invoke(currentComposer, 0)
            }
        } else if (mode == 1) {

            val pets = value as List<PetState>
            val viewModel = context as PetCareViewModel
            val appContext = viewModel.context
            val now = System.currentTimeMillis()
            // Notification channels exist only from Android O. The channel is registered before
            // any alert below is posted, and registering it again on later emissions does not
            // duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannels.createChannel()
                NotificationChannels.configure(channel)
                val notificationManager: NotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                 notificationManager.createNotificationChannel(channel)
            }
            val list = pets.map { pet ->
                val elapsedMillis = now - pet.lastUpdated
                // toMinutes truncates, so 90 seconds counts as 1 minute and anything under a
                // minute gives zero decay.
                val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
                val hungerDecay = pet.type.hungerRate * elapsedMinutes
                // Over 60 minutes, energy falls by about 7.14 and mood by about 8.33, while hunger
                // falls at the pet type's own rate.
                val energyDecay = 0.11905f * elapsedMinutes
                val moodDecay = 0.13888f * elapsedMinutes

                // The bounds 0f and 100f let hunger land exactly on 0f, which the life-support
                // checks below compare against.
                val newHunger = PreferenceKeys.clamp(pet.hunger - hungerDecay, 0f, 100f)
                val newEnergy = PreferenceKeys.clamp(pet.energy - energyDecay, 0f, 100f)
                val newMood = PreferenceKeys.clamp(pet.happiness - moodDecay, 0f, 100f)

                val updatedPet = pet.copy(hunger = newHunger, happiness = newMood, energy = newEnergy, lastUpdated = now)

                // Notification and life support logic
                if (!pet.isDead) {
                    if (pet.hunger > 30f && updatedPet.hunger <= 30f) {
                        PetAlertNotifier.showNotification(
                            context = appContext,
                            text = "${updatedPet.name} is getting hungry!",
                            text2 = "Don't forget to feed your pet."
                        )
                    } else if (pet.hunger > 5f && updatedPet.hunger <= 5f) {
                        PetAlertNotifier.showNotification(
                            context = appContext,
                            text = "${updatedPet.name} is starving!",
                            text2 = "Feed your pet before it's too late!"
                        )
                    } else if (pet.hunger > 0f && updatedPet.hunger == 0f) {
                        PetAlertNotifier.showNotification(
                            context = appContext,
                            text = "${updatedPet.name} is in life support!",
                            text2 = "You have 5 minutes to save them."
                        )
                    }
                }

                // This if-expression is the mapped pet. Life support starts on the first update at
                // zero hunger and keeps that start while hunger stays zero. It marks the pet dead
                // once five minutes have passed, so an update six minutes after the start sets
                // isDead. Any nonzero hunger clears the start.
                if (updatedPet.hunger == 0f) {
                    val lifeSupportStart = updatedPet.lifeSupportStart ?: now
                    val revertTime = lifeSupportStart + TimeUnit.MINUTES.toMillis(5)
                    if (now >= revertTime) {
                        updatedPet.copy(isDead = true, lifeSupportStart = lifeSupportStart)
                    } else {
                        updatedPet.copy(lifeSupportStart = lifeSupportStart)
                    }
                } else {
                    updatedPet.copy(lifeSupportStart = null)
                }
            }
            // The whole list is assigned at once, so observers see every pet's new values
            // together.
            viewModel.mutableState.value = list
            list.map { it.name }.toString()
        } else {
            (context as MutableState<UserInventory>).value = value as UserInventory
        }

    }
}
