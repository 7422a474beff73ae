/*
 * Fills the create-profile form as a signed-in user. It checks that the character name reaches the
 * backend's app_users row for that user id and the local preference store once the app has moved
 * on to the profile route. CleanStores has rule order 0 and the compose rule order 1, so
 * CleanStores wraps the compose rule: its setup runs first and its teardown last. The route is
 * closed by use before the backend rows and the store are read.
 */
package app.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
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

    @Test
    fun aNewCharacterIsSavedAndTheProfileOpens() {
        // Signs in before the route opens. The returned id is used to pick this user's row at the
        // end.
        val userId = DeviceAndUser.signIn()
        AppStart.openRoute("create_profile").use {
            compose.awaitText("Character Name")
            compose.onNodeWithText("Character Name").performTextInput("Brannoc")
            // Scrolls the button into view first, because this class runs at the default screen
            // size rather than the phone size the pet tests set.
            compose.onNodeWithText("Create Profile").performScrollTo().performClick()
            // The app opens the profile route once the row is saved.
            compose.awaitText("Clan:")
        }
        // Other users' rows may exist; single fails only if this id has no row or more than one.
        val row = TestBackend.server.rows("app_users").single { it["id"].asString == userId }
        assertEquals("Brannoc", row["username"].asString)
        // The clan field is never touched in the form, so the saved clan is expected to be the
        // form's starting value, Human.
        assertEquals("Human", row["character_clan"].asString)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Reads the key by its plain name, character_name, rather than through an AppPrefs key
        // constant.
        assertEquals("Brannoc", runBlocking { AppPrefs.getDataStore3(context).data.first()[stringPreferencesKey("character_name")] })
    }
}
