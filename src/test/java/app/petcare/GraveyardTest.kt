/*
 * Opens the app at its graveyard and grievance routes over seeded preference data and checks what
 * a revive does to tokens, pets and the graveyard. store writes a graveyard of one dead pet, a
 * token balance and, optionally, a grievance start time, then saves the live pet list. Tests call
 * store before opening the graveyard, and once mid-test to change the balance and pets while the
 * screen stays open. After each click, results are read back from the AppPrefs flows. Toasts are
 * awaited while the main looper is idled, since that is where they are posted.
 */
package app.petcare

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.pets.PetState
import app.screens.AppPrefs
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The app opened at its graveyard (route "tombstone") with its paid revive, and at its grievance screen ("grievance"). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GraveyardTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
        /**
         * Milliseconds in an hour: 60 × 60 × 1000.
         */
        private const val HOUR = 3_600_000L
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Died 50 hours before the test instance was built. 50 h is 2 days and 2 hours, which is the
     * "2 days, 2 hours ago" text the revive test expects. The text stays the same until 51 hours
     * have passed.
     */
    private val dead = PetState("Mushie", imageResId = 0x7f0700f8, hunger = 0f, isDead = true, deathTime = System.currentTimeMillis() - 50 * HOUR)

    /**
     * A null deathTime leaves the grievance key as it was. runBlocking makes both writes finish
     * before the caller opens the screen or waits on it.
     */
    private fun store(tokens: Int, pets: List<PetState> = emptyList(), deathTime: Long? = null) = runBlocking {
        AppPrefs.getDataStore3(app).edit {
            it[AppPrefs.petGraveyardKey] = AppPrefs.gson.toJson(listOf(dead))
            it[AppPrefs.userTokensKey] = tokens
            if (deathTime != null) it[AppPrefs.grievanceStartTimeKey] = deathTime
        }
        AppPrefs.savePetList(app, pets)
    }

    /** A level-5 player (one who may keep a pet) at the graveyard. */
    private fun openGraveyard() = AppStart.run { returningUser(level = 5); launch("tombstone") }

    /**
     * Takes the first value the tokens flow emits, which is the balance stored at that moment.
     */
    private fun tokens() = runBlocking { AppPrefs.getTokensFlow(app).first() }

    /**
     * Each poll idles the main looper first, because the toast is posted there and would otherwise
     * not show up.
     */
    private fun awaitToast(condition: (String?) -> Boolean) =
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition(ShadowToast.getTextOfLatestToast()) }

    @Test
    fun reviveForTwentyThousandTokensBringsThePetBack() {
        // 25,000 tokens minus the 20,000 revive price shown on screen leaves the 5,000 asserted
        // after the revive.
        store(tokens = 25_000)
        openGraveyard().use {
            compose.awaitText("Mushie")
            compose.onNodeWithText("2 days, 2 hours ago").assertExists()
            compose.onNodeWithText("🌱 Revive Pet: 20,000 tokens").assertExists()

            compose.onNodeWithText("Revive Mushie").performClick()
            // The pet route: the revived pet's care screen.
            compose.awaitText("Your Pet: 😄 Mushie")
            assertEquals(5_000, tokens())
            val pet = runBlocking { AppPrefs.getPetsFlow(app).first() }.single()
            // A revived pet comes back with hunger, happiness and energy at 100 and isDead
            // cleared.
            assertEquals(listOf<Any>("Mushie", 100f, 100f, 100f, false), listOf(pet.name, pet.hunger, pet.happiness, pet.energy, pet.isDead))
            // The revived pet is removed from the graveyard, leaving it empty.
            assertEquals(emptyList<PetState>(), runBlocking { AppPrefs.getPetGraveyardFlow(app).first() })
        }
    }

    @Test
    fun noReviveWithTooFewTokensOrALivingPetAndMourningRightAfterADeath() {
        // 15,000 is 5,000 short of 20,000, which is the toast expected below. A grievance start of
        // now puts the screen in its mourning period.
        store(tokens = 15_000, deathTime = System.currentTimeMillis())
        openGraveyard().use {
            compose.awaitText("⚰️ Mourning Period")
            compose.onNodeWithText("Revive Mushie").performClick()
            awaitToast { it == "You need 5000 more tokens to revive." }
            assertEquals(15_000, tokens())

            // Rewrites the store while the screen stays open: the balance now covers the price,
            // the same dead pet is written back to the graveyard, and a living pet is saved.
            store(tokens = 25_000, pets = listOf(PetState("Drako")))
            // The button is already on screen, so this wait passes at once. Idling the main looper
            // lets queued work run so the screen takes up the new store values before the click.
            compose.awaitText("Revive Mushie")
            ShadowLooper.idleMainLooper()
            compose.onNodeWithText("Revive Mushie").performClick()
            awaitToast { it?.startsWith("❌ You already have a pet.") == true }
            // The refused revive leaves both the balance and the one graveyard entry untouched.
            assertEquals(25_000, tokens())
            assertEquals(1, runBlocking { AppPrefs.getPetGraveyardFlow(app).first() }.size)
        }
    }

    @Test
    fun grievanceShowsTheTimeLeftOfTheThreeDayWaitAndBackGoesToTheProfile() {
        // Started a day less half an hour ago: 2d 0h and some minutes left (the minutes depend on how
        // long the app takes to start, which in a fresh test JVM can be minutes).
        runBlocking { AppPrefs.getDataStore3(app).edit { it[AppPrefs.grievanceStartTimeKey] = System.currentTimeMillis() - 24 * HOUR + HOUR / 2 } }
        // openRoute is used without returningUser, which is why the profile reached through Back
        // shows level 1.
        AppStart.openRoute("grievance").use {
            compose.awaitText("⏳ Time remaining: 2d 0h ", substring = true)
            compose.onNodeWithText("Back").performClick()
            // The profile screen's top bar (a new player's level).
            compose.awaitText("Level: 1")
        }
    }
}
