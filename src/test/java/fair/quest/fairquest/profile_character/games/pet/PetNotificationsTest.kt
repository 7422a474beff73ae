/*
 * Robolectric tests for pet notifications and for PetManagerWorker. The notification tests post
 * alerts through PetNotifier and read them from the shadow NotificationManager. Firing an alert's
 * Snooze PendingIntent must remove that same alert, even when a newer one is showing. The worker
 * tests seed a pet list with past lastUpdated times and run the worker once through WorkManager.
 * They then read the live pets, the graveyard, the recent-death flag and the posted alerts. The
 * last test also checks that the regular "PetHungerWorker" unique work is cancelled once no pet
 * remains.
 */
package fair.quest.fairquest.profile_character.games.pet

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.petcare.PetNotifier
import app.petcare.ScreenHost
import app.pets.PetState
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.PlatformStart
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.profile_character.games.pet.dateclass.PetManagerWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pet notifications (Snooze) and the 15-minute pet check as WorkManager runs it. */
@RunWith(RobolectricTestRunner::class)
class PetNotificationsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
        /**
         * Milliseconds in a minute, used to backdate lastUpdated.
         */
        private const val MINUTE = 60_000L
    }

    @get:Rule val stores = CleanStores()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every access re-reads the shadow of the current notification service.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun theAlertOpensThePetScreenAndSnoozePutsItAway() {
        PlatformStart.providers()
        PetCareViewModel(app) // makes the pet channels, as opening the pet screen does
        runBlocking { PetNotifier.showNotification(app, "pet_hunger_alerts", "Your pet is hungry!", "Feed your pet soon or it may starve.") }
        // single asserts that exactly one notification was posted.
        val alert = notifications.allNotifications.single()
        // "android.title" is the key under which Notification stores its title in extras.
        assertEquals("Your pet is hungry!", alert.extras.getString("android.title"))
        // The content intent is a PendingIntent whose saved intent routes MainActivity to the pet
        // screen.
        assertEquals("pet", shadowOf(alert.contentIntent).savedIntent.getStringExtra("ROUTE"))

        alert.actions.single { it.title == "Snooze" }.actionIntent.send()
        // The snooze runs asynchronously, so wait until the alert has been removed.
        ScreenHost.await { notifications.allNotifications.isEmpty() }
    }

    @Test
    fun snoozeOnAnOlderAlertPutsAwayThatAlertWithItsOwnText() {
        PlatformStart.providers()
        PetCareViewModel(app)
        runBlocking {
            PetNotifier.showNotification(app, "pet_hunger_alerts", "Your pet is hungry!", "Feed your pet soon or it may starve.")
            PetNotifier.showNotification(app, "pet_hunger_alerts", "Your pet is sad!", "Play with your pet.")
        }
        val older = notifications.allNotifications.single { it.extras.getString("android.title") == "Your pet is hungry!" }
        val snooze = older.actions.single { it.title == "Snooze" }.actionIntent
        // Each Snooze intent carries its own alert's message, not the most recent one's.
        assertEquals("Feed your pet soon or it may starve.", shadowOf(snooze).savedIntent.getStringExtra("message"))
        snooze.send()
        // Only the newer alert may remain, which proves Snooze targets the alert it belongs to.
        ScreenHost.await { notifications.allNotifications.map { it.extras.getString("android.title") } == listOf("Your pet is sad!") }
    }

    @Test
    fun theCheckLowersStatsBuriesAStarvedPetAndWarnsOfHunger() {
        PlatformStart.providers()
        val work = WorkManager.getInstance(app)
        val now = System.currentTimeMillis()
        runBlocking {
            // At the stated rates: Mushie after 10 minutes goes to 39.5 hunger, 49.2 happiness and
            // 49.5 energy. Drako after 30 minutes drops 1.5 to 29.5. Spriggle after 20 minutes
            // loses 1.0 from 0.5 and starves.
            AppPrefs.savePetList(app, listOf(
                PetState("Mushie", hunger = 40f, happiness = 50f, energy = 50f, lastUpdated = now - 10 * MINUTE),
                PetState("Drako", hunger = 31f, lastUpdated = now - 30 * MINUTE),
                PetState("Spriggle", hunger = 0.5f, lastUpdated = now - 20 * MINUTE)
            ))
        }
        val request = OneTimeWorkRequestBuilder<PetManagerWorker>().build()
        work.enqueue(request)
        ScreenHost.await(20_000) { work.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }

        // Hunger falls by the kind's rate (0.05 a minute), happiness by 0.08 and energy by 0.05.
        val pets = runBlocking { AppPrefs.getPetsFlow(app).first() }
        // The starved pet leaves the live list, and the survivors keep their order.
        assertEquals(listOf("Mushie", "Drako"), pets.map { it.name })
        assertEquals(39.5f, pets[0].hunger, 0.01f)
        assertEquals(49.2f, pets[0].happiness, 0.01f)
        assertEquals(49.5f, pets[0].energy, 0.01f)
        val grave = runBlocking { AppPrefs.getPetGraveyardFlow(app).first() }.single()
        assertEquals("Spriggle", grave.name)
        // The death time is stamped during the run, so it is at or after the seeded now.
        assertTrue(grave.isDead && grave.deathTime >= now)
        assertTrue(runBlocking { PetNotifier.isRecentDeath(app) })
        // Drako is down to 29.5: the hunger alert goes out.
        assertEquals(listOf("Your pet is hungry!"), notifications.allNotifications.map { it.extras.getString("android.title") })
    }

    @Test
    fun whenNoPetIsLeftTheRegularCheckStops() {
        PlatformStart.providers()
        val work = WorkManager.getInstance(app)
        runBlocking {
            AppPrefs.getDataStore3(app).edit { it.remove(AppPrefs.petGraveyardKey) }
            // 60 minutes at 0.05 a minute takes 3.0 hunger from 0.1, so the only pet starves and
            // no pet is left.
            AppPrefs.savePetList(app, listOf(PetState("Mushie", hunger = 0.1f, lastUpdated = System.currentTimeMillis() - 60 * MINUTE)))
        }
        // This registers the regular check, so there is scheduled work for the worker to cancel.
        PetManagerWorker.schedule(app)
        val request = OneTimeWorkRequestBuilder<PetManagerWorker>().build()
        work.enqueue(request)
        ScreenHost.await(20_000) { work.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        // With no pet left, the worker cancels the unique work named "PetHungerWorker".
        ScreenHost.await { work.getWorkInfosForUniqueWork("PetHungerWorker").get().all { it.state == WorkInfo.State.CANCELLED } }
        assertEquals(emptyList<PetState>(), runBlocking { AppPrefs.getPetsFlow(app).first() })
    }
}
