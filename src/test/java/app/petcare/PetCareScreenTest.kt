/*
 * Hosts the pet care screen through ScreenHost with a PetCareViewModel built on the application.
 * One pet is seeded into AppPrefs first. The tests check that Feed and the end of a sleep are
 * written back to that stored pet. A fresh WorkManager is set up before each test, and hosted
 * screens are closed after each one. The sleep test runs SleepCountdown on its own thread and
 * polls with ScreenHost.await, which drains the main looper between checks, so the model's save
 * can finish while the countdown is still waiting.
 */
package app.petcare

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.petcare.ScreenHost.awaitText
import app.pets.PetState
import app.screens.AppPrefs
import app.screens.freshWorkManager
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pet care screen (route "pet" with a pet): the pet's stats, Feed, and sleep. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PetCareScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Without this, the activity shown by one test would stay open during the next.
     */
    @After fun closeScreens() = ScreenHost.closeAll()
    /** The pet model schedules the pet check: WorkManager as the app's startup provider makes it. */
    @Before fun workManager() = freshWorkManager(app)
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * single() fails unless exactly one pet is stored, which each test's seeding provides.
     */
    private fun storedPet() = runBlocking { AppPrefs.getPetsFlow(app).first().single() }

    @Test
    fun showsThePetAndFeedingRaisesItsStatsInTheStore() {
        // The starting stats are hunger 50, happiness 60 and energy 70. The checks after Feed
        // compare against these numbers.
        runBlocking { AppPrefs.savePetList(app, listOf(PetState("Mushie", imageResId = 0x7f0700f8, hunger = 50f, happiness = 60f, energy = 70f))) }
        val model = PetCareViewModel(app)
        ScreenHost.show { PetCareScreen(model, {}, {}, rememberNavController()) }
        compose.awaitText("Your Pet: 😄 Mushie")
        // Only hunger is 50, so this node is the hunger stat.
        compose.onNodeWithText("50/100").assertExists()

        compose.onNodeWithText("Feed").performClick()
        // Feed takes hunger from 50 to 70 and happiness from 60 to 65, and leaves energy at 70.
        // Hunger and energy then both read 70/100, hence count = 2.
        compose.awaitText("70/100", count = 2)
        assertEquals(listOf(70f, 65f, 70f), storedPet().let { listOf(it.hunger, it.happiness, it.energy) })
    }

    @Test
    fun wakingAddsTheSleepRewardToEnergyAndEndsTheSleep() {
        val pet = PetState("Mushie", imageResId = 0x7f0700f8, energy = 50f)
        runBlocking { AppPrefs.savePetList(app, listOf(pet)) }
        val model = PetCareViewModel(app)
        // The sleep ends 1.2 s from now, which is well inside await's 10 s default timeout.
        val end = mutableStateOf<Long?>(System.currentTimeMillis() + 1_200)
        val remaining = mutableStateOf(0L)
        val sleeping = mutableStateOf(true)
        // The countdown runs off the main thread, as its screen's coroutine would not block it: the
        // model's save and the store need the main thread meanwhile.
        val countdown = thread { runBlocking { SleepCountdown(pet, end, remaining, model, this, app, sleeping) } }
        // Waits for both conditions: the countdown thread has returned and the stored energy has
        // moved off 50. The main queue is drained between polls.
        ScreenHost.await { !countdown.isAlive && storedPet().energy != 50f }

        // A nap under 30 minutes gives 15, on top of what the pet had.
        assertEquals(65f, storedPet().energy)
        assertFalse(sleeping.value)
        assertNull(end.value)
        // Notifications are read from Robolectric's shadow of the notification manager.
        // "android.title" is the key the platform uses for a notification's title extra.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("Mushie is awake!"), shown.map { it.extras.getString("android.title") })
    }
}
