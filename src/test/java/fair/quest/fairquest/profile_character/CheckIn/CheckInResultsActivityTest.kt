/*
 * Robolectric tests that launch CheckInResultsActivity with an Int FAIR_ID extra against the
 * shared test backend. They then check the welcome text, the week dates, and the intents fired by
 * tapping the address and the website. One test inserts its own fair row to exercise a website
 * stored without a scheme. Another passes an id with no row, to show that nothing is rendered.
 */
package fair.quest.fairquest.profile_character.CheckIn

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The check-in results screen, opened as the check-in paths open it (extra FAIR_ID). */
@RunWith(RobolectricTestRunner::class)
class CheckInResultsActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Builds an explicit intent carrying the fair id as an Int extra. The returned scenario is
     * closed by the callers' use blocks.
     */
    private fun open(fairId: Int): ActivityScenario<CheckInResultsActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckInResultsActivity::class.java).putExtra("FAIR_ID", fairId)
        return ActivityScenario.launch(intent)
    }

    @Test
    fun showsTheCheckedInFairWithItsDatesAndWeeks() {
        // Fair 1 is expected on the test backend, with at least two weeks whose second starts on
        // the date asserted below.
        open(1).use {
            compose.awaitText("Welcome to Bluebonnet Renaissance Faire!", substring = true)
            compose.onNodeWithText("Week 1:", substring = true).assertExists()
            compose.onNodeWithText("Week 2: 2027-10-16", substring = true).assertExists()
        }
    }

    @Test
    fun theAddressOpensAMapsSearch() {
        open(1).use { scenario ->
            compose.awaitText("Welcome to Bluebonnet Renaissance Faire!", substring = true)
            compose.onNodeWithText("Bluebonnet Renaissance Faire").performClick()
            // onActivity runs on the main thread. nextStartedActivity pops the intent that the tap
            // started.
            scenario.onActivity { activity ->
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, next.action)
                // A geo: URI with ACTION_VIEW is how a maps search is requested.
                assertEquals("geo", next.data?.scheme)
            }
        }
    }

    @Test
    fun aWebsiteWithoutASchemeOpensAsAWebPage() {
        // The inserted row has only an id, a name and a bare host for its website, with no scheme.
        TestBackend.server.insert("renaissance_fairs", JsonParser.parseString("""{"id": 9, "name": "Oak Hollow Faire", "website": "oakhollow.example.org"}""").asJsonObject)
        open(9).use { scenario ->
            compose.awaitText("Welcome to Oak Hollow Faire!", substring = true)
            compose.onNodeWithText("Website: oakhollow.example.org").performClick()
            scenario.onActivity { activity ->
                assertEquals("https://oakhollow.example.org", shadowOf(activity).nextStartedActivity.dataString)
            }
        }
    }

    @Test
    fun anUnknownFairLeavesTheScreenEmpty() {
        open(999).use {
            // There is no text to wait for in the empty case, so a fixed pause gives the lookup
            // time to finish before the absence check.
            Thread.sleep(500)
            compose.waitForIdle()
            assertEquals(0, compose.onAllNodesWithText("Welcome to", substring = true).fetchSemanticsNodes().size)
        }
    }
}
