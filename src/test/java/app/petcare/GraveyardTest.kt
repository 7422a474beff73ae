package app.petcare

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.petcare.ScreenHost.awaitText
import app.pets.PetState
import app.screens.AppPrefs
import app.screens.freshWorkManager
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The graveyard (route "tombstone") with its paid revive, and the grievance screen ("grievance"). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GraveyardTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
        private const val HOUR = 3_600_000L
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    @After fun closeScreens() = ScreenHost.closeAll()
    /** The pet model schedules the pet check: WorkManager as the app's startup provider makes it. */
    @Before fun workManager() = freshWorkManager(app)
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val dead = PetState("Mushie", imageResId = 0x7f0700f8, hunger = 0f, isDead = true, deathTime = System.currentTimeMillis() - 50 * HOUR)

    private fun store(tokens: Int, pets: List<PetState> = emptyList(), deathTime: Long? = null) = runBlocking {
        AppPrefs.getDataStore3(app).edit {
            it[AppPrefs.petGraveyardKey] = AppPrefs.gson.toJson(listOf(dead))
            it[AppPrefs.userTokensKey] = tokens
            if (deathTime != null) it[AppPrefs.grievanceStartTimeKey] = deathTime
        }
        AppPrefs.savePetList(app, pets)
    }

    private fun showGraveyard() = ScreenHost.show {
        val nav = rememberNavController()
        NavHost(nav, startDestination = "tombstone") {
            composable("tombstone") { TombstoneScreen(nav, null) }
            composable("pet") { Text("the pet screen") }
        }
    }

    private fun tokens() = runBlocking { AppPrefs.getGraveyardFlow(app).first() }

    @Test
    fun reviveForTwentyThousandTokensBringsThePetBack() {
        store(tokens = 25_000)
        showGraveyard()
        compose.awaitText("Mushie")
        compose.onNodeWithText("2 days, 2 hours ago").assertExists()
        compose.onNodeWithText("🌱 Revive Pet: 20,000 tokens").assertExists()

        compose.onNodeWithText("Revive Mushie").performClick()
        compose.awaitText("the pet screen")
        assertEquals(5_000, tokens())
        val pet = runBlocking { AppPrefs.getPetsFlow(app).first() }.single()
        assertEquals(listOf<Any>("Mushie", 100f, 100f, 100f, false), listOf(pet.name, pet.hunger, pet.happiness, pet.energy, pet.isDead))
        assertEquals(emptyList<PetState>(), runBlocking { AppPrefs.getPetGraveyardFlow(app).first() })
    }

    @Test
    fun noReviveWithTooFewTokensOrALivingPetAndMourningRightAfterADeath() {
        store(tokens = 15_000, deathTime = System.currentTimeMillis())
        showGraveyard()
        compose.awaitText("⚰️ Mourning Period")
        compose.onNodeWithText("Revive Mushie").performClick()
        ScreenHost.await { ShadowToast.getTextOfLatestToast() == "You need 5000 more tokens to revive." }
        assertEquals(15_000, tokens())

        store(tokens = 25_000, pets = listOf(PetState("Drako")))
        compose.awaitText("Revive Mushie")
        ScreenHost.idleMain()
        compose.onNodeWithText("Revive Mushie").performClick()
        ScreenHost.await { ShadowToast.getTextOfLatestToast().startsWith("❌ You already have a pet.") }
        assertEquals(25_000, tokens())
        assertEquals(1, runBlocking { AppPrefs.getPetGraveyardFlow(app).first() }.size)
    }

    @Test
    fun grievanceShowsTheTimeLeftOfTheThreeDayWait() {
        runBlocking { AppPrefs.getDataStore3(app).edit { it[AppPrefs.grievanceStartTimeKey] = System.currentTimeMillis() - 24 * HOUR + 30_000 } }
        var back = false
        ScreenHost.show { showGrievanceScreen { back = true } }
        compose.awaitText("⏳ Time remaining: 2d 0h 0m")
        compose.onNodeWithText("Back").performClick()
        assertTrue(back)
    }
}
