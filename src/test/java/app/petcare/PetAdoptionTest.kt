package app.petcare

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.pets.PetKind
import app.progress.UserProgress
import app.screens.AppPrefs
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/**
 * Adopting a pet in the app: its "pet" route without pets (the selection screen), then its naming
 * route ("name_pet/..."). The selection screen's level rules are checked on the screen alone: the
 * pet route shows it only to a player without pets (its care screen never asks for it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PetAdoptionTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    @After fun closeScreens() = ScreenHost.closeAll()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun choosingNamingAndAdoptingStoresTheNewPet() {
        AppStart.returningUser(level = 5)
        AppStart.launch("pet").use {
            compose.awaitText("Choose your pet and give it a name:")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Rex / 2")
            compose.onNodeWithText("Adopt Mushie").performClick()

            // The app's naming route; its Adopt saves the pet list as just the new pet, and goes back.
            compose.awaitText("• Feed every ~23 hrs\n• Dies if unfed after 33 hrs")
            compose.onNodeWithText("Adopt").performClick()
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); runBlocking { AppPrefs.getPetsFlow(app).first() }.isNotEmpty() }
            val pet = runBlocking { AppPrefs.getPetsFlow(app).first() }.single()
            assertEquals(listOf<Any>("Rex / 2", 0x7f0700f8, PetKind.MUSHROOM, 100f), listOf(pet.name, pet.imageResId, pet.type, pet.hunger))
            // Back on the pet route, which now shows the new pet's care screen.
            compose.awaitText("Your Pet: 😄 Rex / 2")
        }
    }

    @Test
    fun theLevelDecidesHowManyPetsAndANameIsNeeded() {
        var stats by mutableStateOf(UserProgress(level = 4, petCount = 0, petNames = emptyList()))
        ScreenHost.show { PetSelectionScreen(stats, rememberNavController()) }
        compose.awaitText("You need to reach level 5 to adopt a pet.")

        stats = UserProgress(level = 14, petCount = 1, petNames = listOf("Mushie"))
        compose.awaitText("You've reached the pet limit for your level. Come back later!")

        // From level 15 a second pet may join; the one already kept is not offered again.
        stats = UserProgress(level = 15, petCount = 1, petNames = listOf("Mushie"))
        compose.awaitText("Adopt Drako")
        assertEquals(0, compose.onAllNodes(hasText("Adopt Mushie")).fetchSemanticsNodes().size)
        compose.onNodeWithText("Adopt Drako").performClick()
        assertEquals("Please enter a name for your pet", ShadowToast.getTextOfLatestToast())
    }
}
