/*
 * Checks that launching MainActivity with a ROUTE extra, through AppStart.openRoute, lands on the
 * right screen for the profile, month, search and game hub routes. The backend is started once for
 * the class, and any store values a screen should show are written before the launch. Each test
 * then either waits for text on the screen or reads the intents that the app started from the
 * Robolectric shadow of the application.
 */
package fair.quest.fairquest

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import fair.quest.fairquest.AppStart.awaitText
import app.screens.AppPrefs
import fair.quest.fairquest.fair_and_filters.FilterMonthResultsActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Routes of the navigation graph that no screen test of their own opens, reached with the ROUTE extra. */
@RunWith(RobolectricTestRunner::class)
class NavRoutesTest {
    companion object {
        /**
         * Runs before Robolectric creates the application, so the backend URL property is already
         * set when the app builds its client.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    /**
     * The empty rule launches nothing; it finds the Compose content of the activity that
     * ActivityScenario starts in each test.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun profileRouteShowsTheStoredLevelAndTokens() {
        // Blocking until the edit commits makes sure the profile screen reads 3 and 250 rather
        // than the defaults.
        runBlocking {
            AppPrefs.getDataStore3(app).edit {
                it[intPreferencesKey("user_level")] = 3
                it[intPreferencesKey("user_tokens")] = 250
            }
        }
        // use closes the scenario when the block ends, so each test's activity is destroyed before
        // the next test runs.
        AppStart.openRoute("profile").use {
            compose.awaitText("Level: 3")
            compose.onNodeWithText("Tokens: 250").assertExists()
        }
    }

    @Test
    fun monthRouteOpensThisMonthsFairs() {
        AppStart.openRoute("month").use {
            // The start asks for permissions first; the month's fairs come after.
            var started: android.content.Intent? = null
            // Each poll idles the main looper and then drains the queue of started activities,
            // skipping any that are not FilterMonthResultsActivity. nextStartedActivity consumes
            // what it returns, so an earlier match is kept through ?: started.
            compose.waitUntil(30_000) {
                ShadowLooper.idleMainLooper()
                started = generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == FilterMonthResultsActivity::class.java.name } ?: started
                started != null
            }
            // The extra must be the current month's full English name; in March, for example, it
            // must be "March".
            assertEquals(LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.US), started!!.getStringExtra("SELECTED_MONTH"))
        }
    }

    @Test
    fun searchRouteSearchesForTheTypedQuery() {
        AppStart.openRoute("search").use {
            compose.awaitText("Fair Finder Scroll")
            compose.onNode(hasSetTextAction()).performTextInput("Bluebonnet")
            // Matching text and click action together picks the button, so other text that also
            // reads "Search" cannot make onNode ambiguous.
            compose.onNode(hasText("Search") and hasClickAction()).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(SearchResultsActivity::class.java.name, started.component?.className)
            assertEquals("Bluebonnet", started.getStringExtra("SEARCH_QUERY"))
        }
    }

    @Test
    fun gameHubRouteOpensTheChosenGame() {
        AppStart.openRoute("game_hub").use {
            compose.awaitText("Renaissance Quiz")
            compose.onNodeWithText("Renaissance Quiz").performClick()
            // The loading text is enough to show that the quiz screen opened; the test does not
            // wait for questions.
            compose.awaitText("Loading trivia...")
        }
    }
}
