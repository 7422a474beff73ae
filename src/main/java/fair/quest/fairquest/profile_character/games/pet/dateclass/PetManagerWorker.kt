/*
 * A periodic background job ages every saved pet by the minutes since its lastUpdated, removes
 * starved pets and raises a hunger alert. Each run reads the list once, computes the new stats and
 * saves the survivors. If no pets remain, it cancels the unique work "PetHungerWorker". If a pet
 * is at 30 hunger or below, it posts the alert and enqueues itself again. Otherwise it hands off
 * to HungerAlerts. schedule() uses the same work name with KEEP, so both share one schedule.
 */
package fair.quest.fairquest.profile_character.games.pet.dateclass

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.screens.UserDataStore
import helpers.HungerAlerts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.petcare.PetNotifier
import java.util.concurrent.TimeUnit

class PetManagerWorker(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val allPets = UserDataStore.getPetsFlow(context).first()

        val updatedPets = allPets.mapNotNull { pet ->
            if (pet.isDead) return@mapNotNull null

            val now = System.currentTimeMillis()

            // Minutes are fractional. A lastUpdated 30 minutes ago gives 30, so happiness falls by
            // 2.4 and energy by 1.5, and each is clamped at 0.
            val elapsedMinutes = (now - pet.lastUpdated) / 60000f
            val newHunger = (pet.hunger - elapsedMinutes * pet.decayRates.hungerDecayPerMinute).coerceAtLeast(0f)

            val newHappiness = (pet.happiness - elapsedMinutes * 0.08f).coerceAtLeast(0f)

            val newEnergy = (pet.energy - elapsedMinutes * 0.05f).coerceAtLeast(0f)

            // Hunger clamped to 0 counts as starved, while zero happiness or zero energy never
            // kills a pet.
            if (newHunger <= 0f) {
                // A starved pet is handled here and dropped from the saved list
                withContext(Dispatchers.IO) {
                    UserDataStore.handlePetDeath(context, pet)
                }

                null
            } else {
                pet.copy(
                    hunger = newHunger,
                    happiness = newHappiness,
                    energy = newEnergy,
                    lastUpdated = now
                )
            }
        }

        UserDataStore.savePetList(context, updatedPets)


        // Dead pets were already filtered out, so this is true exactly when the list is not empty.
        val hasLivingPets = updatedPets.any { !it.isDead }

        if (!hasLivingPets) {
            // Checks then stop until schedule() runs again, for example when the next view model
            // is created.
            WorkManager.getInstance(context).cancelUniqueWork("PetHungerWorker")
            return Result.success()
        }

        // The threshold is inclusive: hunger 30.0 raises the alert and 30.1 does not.
        val anyHungry = updatedPets.any { it.hunger <= 30f }
        if (anyHungry) {
            PetNotifier.showNotification(context, "pet_hunger_alerts", "Your pet is hungry!", "Feed your pet soon or it may starve.")

            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()

            val upcomingWorkRequest = PeriodicWorkRequestBuilder<PetManagerWorker>(
                15, TimeUnit.MINUTES
            )
                .addTag("PetHunger")
                .setConstraints(constraints)
                .build()

            // UPDATE replaces the spec of the running request under the same name, unlike the KEEP
            // used by schedule().
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "PetHungerWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                upcomingWorkRequest
            )
        } else {

            HungerAlerts.handleNoHungryPets(context)
        }

        return Result.success()
    }

    companion object {
        /**
         * Starts the 15-minute pet check (unique work "PetHungerWorker", tag "PetHunger", battery
         * not low); a check already scheduled is kept.
         */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<PetManagerWorker>(15, TimeUnit.MINUTES)
                .addTag("PetHunger")
                .setConstraints(Constraints.Builder().setRequiresBatteryNotLow(true).build())
                .build()
            // KEEP leaves an existing schedule untouched, so repeated calls do not restart the
            // 15-minute timer.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("PetHungerWorker", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
