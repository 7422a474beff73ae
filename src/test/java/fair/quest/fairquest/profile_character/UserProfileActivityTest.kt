/*
 * Robolectric and Compose tests for UserProfileActivity that seed the preferences store directly
 * under its raw key names. The first test checks that the top bar shows the stored level, tokens
 * and XP. The second unlocks developer mode by tapping the level shield ten times and runs the
 * "+500 XP" action, then reads the store back to confirm both XP and tokens grew by 500.
 * CleanStores is the outer rule, at order 0, so each test starts from its own seeded store.
 */
package fair.quest.fairquest.profile_character

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The profile hub shows the player's stored level, tokens and XP; its developer rewards add to them. */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule(order = 0) val stores = CleanStores()
    @get:Rule(order = 1) val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main) // effects on the main thread, as in the app
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theTopBarShowsTheStoredLevelTokensAndXp() {
        runBlocking {
            AppPrefs.getDataStore3(context).edit {
                // The raw key names must match the ones the screen reads: "user_level",
                // "user_tokens" and "check_in_points".
                it[intPreferencesKey("user_level")] = 3
                it[intPreferencesKey("user_tokens")] = 250
                it[intPreferencesKey("check_in_points")] = 40
            }
        }
        ActivityScenario.launch(UserProfileActivity::class.java).use {
            compose.onNodeWithText("Level: 3").assertExists()
            compose.onNodeWithText("Tokens: 250").assertExists()
            compose.onNodeWithText("XP: 40").assertExists()
        }
    }

    @Test
    fun theDeveloperXpRewardAddsToTheStoredXpAndTokens() {
        val xp = intPreferencesKey("check_in_points")
        val tokens = intPreferencesKey("user_tokens")
        runBlocking { AppPrefs.getDataStore3(context).edit { it[xp] = 2000; it[tokens] = 250 } }
        ActivityScenario.launch(UserProfileActivity::class.java).use {
            repeat(10) { compose.onNodeWithContentDescription("Level Shield").performClick() } // dev mode
            compose.onNodeWithText("Crop").performScrollTo().performClick() // the "+500 XP" action
            // Idling the main looper inside the wait condition drains posted work on each poll, so
            // the store update and its toast can complete.
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == "+500 XP and Tokens added!" }
            val prefs = runBlocking { AppPrefs.getDataStore3(context).data.first() }
            // 2000 stored XP plus the 500 reward gives 2500.
            assertEquals(2500, prefs[xp])
            // 250 stored tokens plus the same 500 gives 750.
            assertEquals(750, prefs[tokens])
        }
    }
}
