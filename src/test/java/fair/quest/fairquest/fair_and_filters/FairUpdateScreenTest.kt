/*
 * Exercises the fair update form through AppStart.openRoute against a local backend, then reads
 * the stored request back from FAIR_UPDATE_TABLE. One test corrects an existing fair and checks
 * that untouched fields are copied from it while unused weeks stay null. The other adds a new fair
 * and checks that Submit is disabled until there is a name, and how state, ZIP and date input is
 * reshaped. Both wait for the thank-you toast before reading the table.
 */
package fair.quest.fairquest.fair_and_filters

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.fair_and_filters.fair_update.FAIR_UPDATE_TABLE
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The fair update form (route fair_update/{fairId}): a correction of a listed fair, and a new one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FairUpdateScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    /** Waits for the confirmation the user sees once the request is stored (the send has then finished). */
    private fun thanked() = compose.waitUntil(10_000) {
        // The wait of waitUntil does not run the Robolectric main looper, so each poll idles it;
        // without that the toast would never be posted.
        ShadowLooper.idleMainLooper()
        ShadowToast.getTextOfLatestToast() == "Thank you! Your update was sent for review."
    }

    @Test
    fun aCorrectionStartsFromTheFairAndReachesTheRequestTable() {
        // use closes the opened route when the block ends, before the table is read.
        AppStart.openRoute("fair_update/1").use {
            compose.awaitText("Update Fair Info")
            compose.awaitText("Plantersville")
            // The form is prefilled from fair 1. Once the city is cleared only its label remains,
            // so the new city is typed into the node found by "City".
            compose.onNodeWithText("Plantersville").performTextClearance()
            compose.onNodeWithText("City").performTextInput("Magnolia")
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            thanked()
        }

        // The toString of a Gson string keeps its quotes, hence the quoted match. single fails if
        // the correction was stored twice or not at all.
        val row = TestBackend.server.rows(FAIR_UPDATE_TABLE).single { it["city"]?.toString() == "\"Magnolia\"" }
        assertEquals(1, row["fair_id"].asInt)
        assertEquals("Bluebonnet Renaissance Faire", row["name"].asString)
        assertEquals("Magnolia", row["city"].asString)
        // Fields not edited are copied from the fair: its start date and fourth-week end come
        // through, while the fifth week, unset on the fair, is absent or JSON null.
        assertEquals("2027-10-09", row["start_date"].asString)
        assertEquals("2027-10-31", row["week4_end_date"].asString)
        assertTrue(row["week5_start_date"] == null || row["week5_start_date"].isJsonNull)
        // With no signed-in user the request is marked anonymous.
        assertEquals("anonymous", row["submitted_by"].asString)
    }

    @Test
    fun aNewFairNeedsANameAndItsFieldsKeepTheirShape() {
        // Id 0 opens the form for a new fair, which starts with Submit disabled.
        AppStart.openRoute("fair_update/0").use {
            compose.awaitText("Add a Fair")
            compose.onNodeWithText("Submit").assertIsNotEnabled()
            compose.onNodeWithText("Fair name").performTextInput("Harvest Moon Faire")
            // Input is reshaped as it is typed: the state keeps two letters in upper case ("tex"
            // becomes "TE"), and the ZIP keeps only digits ("7a8b9" becomes "789").
            compose.onNodeWithText("State (e.g. TX)").performTextInput("tex")
            compose.onNodeWithText("ZIP").performTextInput("7a8b9")
            // Several fields are labelled Start, and index 0 is taken as the first week's. The
            // slashes are dropped, so the date is stored as eight digits.
            compose.onAllNodesWithText("Start")[0].performScrollTo().performTextInput("2028/05/06")
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            thanked()
        }

        val row = TestBackend.server.rows(FAIR_UPDATE_TABLE).first { it["name"].asString == "Harvest Moon Faire" }
        // A new fair carries no fair_id.
        assertTrue(row["fair_id"] == null || row["fair_id"].isJsonNull)
        assertEquals("TE", row["state"].asString)
        assertEquals("789", row["zip"].asString)
        assertEquals("20280506", row["start_date"].asString)
    }
}
