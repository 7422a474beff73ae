package app.profile

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.ComposeHost
import fair.quest.fairquest.DeviceAndUser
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
import java.util.concurrent.TimeUnit

/** The create-profile form (route "create_profile"): the new character reaches app_users and the store, then the profile opens. */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CreateProfileScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule(order = 0) val stores = CleanStores()
    // Effects resume on the main thread, as the app's own rememberCoroutineScope does.
    @get:Rule(order = 1) val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun showForm() = ComposeHost.show {
        val nav = rememberNavController()
        // No transition animation: the navigation happens while the test waits outside the Compose clock.
        NavHost(nav, startDestination = "create_profile", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("create_profile") { CreateProfileScreen(nav) }
            composable("profile") { Text("the profile") }
        }
    }

    @Test
    fun aNewCharacterIsSavedAndTheProfileOpens() {
        val userId = DeviceAndUser.signIn()
        showForm()
        compose.onNodeWithText("Character Name").performTextInput("Brannoc")
        compose.onNodeWithText("Create Profile").performScrollTo().performClick()
        waitFor("the saved row") { TestBackend.server.rows("app_users").any { it["id"].asString == userId } }
        compose.onNodeWithText("the profile").assertExists()
        val row = TestBackend.server.rows("app_users").single { it["id"].asString == userId }
        assertEquals("Brannoc", row["username"].asString)
        assertEquals("Human", row["character_clan"].asString)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("Brannoc", runBlocking { AppPrefs.getDataStore3(context).data.first()[stringPreferencesKey("character_name")] })
    }
}
