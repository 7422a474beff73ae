/*
 * Opens the app at its "pet" route through AppStart for a returning user at a chosen level, and
 * checks what shows for four store states. Below level 5 only the lock message shows, and at level
 * 5 with no saved pets the adoption prompt shows. With one saved pet, its care screen shows and
 * the current-pet record is written to the third DataStore. With the onboarding flag set, the
 * profile screen shows. CleanStores empties the stores before each test, and one backend runs for
 * the whole class.
 */
package app.screens

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.pets.PetState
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
import org.robolectric.shadows.ShadowLooper

/** The app opened at its "pet" route (PetCareRouteContent): the level gate, adoption, the pet's care screen, the hand-over. */
@RunWith(RobolectricTestRunner::class)
class PetRouteTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Stores a returning user at the given level before launching, so the level gate reads it;
     * each test closes the returned scenario in its use block.
     */
    private fun openPetRoute(level: Int) = AppStart.run { returningUser(level = level); launch("pet") }

    @Test
    fun belowLevelFiveOnlyTheLockShows() {
        openPetRoute(level = 4).use {
            compose.awaitText("⚠️ Reach level 5 to unlock your first pet!")
            compose.onNodeWithText("⚠️ Reach level 5 to unlock your first pet!").assertIsDisplayed()
        }
    }

    @Test
    fun atLevelFiveWithoutPetsThePetsOnOfferShow() {
        openPetRoute(level = 5).use {
            compose.awaitText("Choose your pet and give it a name:")
            compose.onNodeWithText("Choose your pet and give it a name:").assertIsDisplayed()
        }
    }

    @Test
    fun aKeptPetGetsItsCareScreenAndBecomesTheCurrentPetRecord() {
        // The pet is saved before launch so the route finds a kept pet; its hunger of 80f is
        // expected back as the integer 80 in the pet record.
        runBlocking { AppPrefs.savePetList(context, listOf(PetState("Mushie", imageResId = 2131165432, hunger = 80f))) }
        openPetRoute(level = 5).use {
            // The pet model's store reads resume on the main thread's queue, so the wait runs it.
            compose.waitUntil(120_000) {
                ShadowLooper.idleMainLooper()
                runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.nameKey] } == "Mushie"
            }
            compose.awaitText("Mushie", substring = true)
            compose.onNodeWithText("Mushie", substring = true).assertIsDisplayed()
            assertEquals(80, runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.hungerKey] })
        }
    }

    @Test
    fun aPetThatLivesWithTheProfileCharacterHandsOverToTheProfile() {
        // Setting the onboarding flag is the only change from the adoption test, and it sends the
        // pet route on to the profile screen.
        runBlocking { AppPrefs.getDataStore3(context).edit { it[PlayerPreferences.ONBOARDING_FLOW] = true } }
        // The profile screen's top bar shows the stored level.
        openPetRoute(level = 5).use { compose.awaitText("Level: 5") }
    }
}
