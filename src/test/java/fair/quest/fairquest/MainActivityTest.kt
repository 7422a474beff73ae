package fair.quest.fairquest

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity through the startup flow to the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun startsOnHomeWithTheStoredNameAndLevel() {
        runBlocking {
            AppPrefs.getDataStore(ApplicationProvider.getApplicationContext()).edit {
                it[booleanPreferencesKey("terms_accepted")] = true
                it[AppPrefs.hasSeenTutorialKey] = true
                it[AppPrefs.characterNameKey] = "Rowan"
                it[AppPrefs.userLevelKey] = 7
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Rowan")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("LEVEL 7").assertExists()
        }
    }
}
