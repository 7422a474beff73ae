package app.screens

import android.content.Context
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.pets.PetState
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.ComposeHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "pet" route body (PetCareRouteContent): the level gate, adoption, the pet's care screen, the hand-over. */
@RunWith(RobolectricTestRunner::class)
class PetRouteTest {
    @get:Rule(order = 0) val stores = CleanStores()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var nav: NavHostController

    @Before fun workManager() = freshWorkManager(context)

    private fun level(n: Int) = runBlocking { AppPrefs.getDataStore3(context).edit { it[AppPrefs.userLevelKey] = n }; Unit }

    /** The app's "pet" route on a NavHost that starts at home, then a visit to it. */
    private fun openPetRoute() {
        ComposeHost.show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("Home") }
                composable("pet") { with(PetCareRouteContent(nav)) { invoke(it) } }
                composable("profile") { Text("Profile") }
            }
        }
        compose.runOnIdle { nav.navigate("pet") }
    }

    @Test
    fun belowLevelFiveOnlyTheLockShows() {
        level(4)
        openPetRoute()
        compose.onNodeWithText("⚠️ Reach level 5 to unlock your first pet!").assertIsDisplayed()
    }

    @Test
    fun atLevelFiveWithoutPetsThePetsOnOfferShow() {
        level(5)
        openPetRoute()
        compose.onNodeWithText("Choose your pet and give it a name:").assertIsDisplayed()
    }

    @Test
    fun aKeptPetGetsItsCareScreenAndBecomesTheCurrentPetRecord() {
        level(5)
        runBlocking { AppPrefs.savePetList(context, listOf(PetState("Mushie", imageResId = 2131165432, hunger = 80f))) }
        openPetRoute()
        // The wait runs the main thread's queue, as a device does: the pet model's store reads resume there.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.nameKey] } == "Mushie" }
        compose.onNodeWithText("Mushie", substring = true).assertIsDisplayed()
        assertEquals(80, runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.hungerKey] })
    }

    @Test
    fun aPetThatLivesWithTheProfileCharacterHandsOverToTheProfile() {
        level(5)
        runBlocking { AppPrefs.getDataStore3(context).edit { it[PlayerPreferences.ONBOARDING_FLOW] = true } }
        openPetRoute()
        compose.waitUntil(5_000) { nav.currentDestination?.route == "profile" }
    }
}
