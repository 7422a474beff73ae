/*
 * Opens the month results for a lowercase month name against a local backend and follows one
 * session through the screen. It checks the month's fairs, then narrowing to one state, then the
 * Main Menu button. The screen size is fixed through @Config qualifiers.
 */
package fair.quest.fairquest.fair_and_filters

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The month results (FilterMonthResultsActivity, opened with SELECTED_MONTH by the month picker). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FilterMonthResultsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun monthResultsListTheMonthsFairsNarrowToAStateAndMainMenuGoesBackToTheMainScreen() {
        // The month goes in lowercase and is shown as given.
        val intent = Intent(context, FilterMonthResultsActivity::class.java).putExtra("SELECTED_MONTH", "august")
        val activity = Robolectric.buildActivity(FilterMonthResultsActivity::class.java, intent).setup().get()
        // FairRepository answers on the main looper, which the compose rule's wait does not run.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText("Chesapeake Crown Festival").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("august").assertExists()
        compose.onNodeWithText("North Star Renaissance Festival").assertExists()
        // Bluebonnet is not an August fair, so it is not listed.
        compose.onNodeWithText("Bluebonnet Renaissance Faire").assertDoesNotExist()

        // Opens the state menu and picks MN. The list narrows at once, with no further wait.
        compose.onNodeWithText("State").performClick()
        compose.onNodeWithText("MN").performClick()
        compose.onNodeWithText("North Star Renaissance Festival").assertExists()
        // Chesapeake is an August fair outside MN, so picking MN removes it.
        compose.onNodeWithText("Chesapeake Crown Festival").assertDoesNotExist()

        compose.onNodeWithText("Main Menu").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP makes returning reuse a main screen already in the stack and
        // drop the screens above it.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
