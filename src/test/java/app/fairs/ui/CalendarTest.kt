/*
 * Checks the calendar route using a fair bookmarked in the local store before each test. The fair
 * appears on both of its days, and tapping it opens a dialog whose buttons either start the fair
 * page or remove the bookmark. A signed-in test also checks that every stored bookmark is posted
 * to user_calendar_bookmarks.
 */
package app.fairs.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** The calendar (route "calendar"): the bookmarked fairs on their days, the fair dialog's buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * The bookmark runs from the first to the second of the current month, so both days are always
     * in the month the calendar shows. That is why two "Harvest Faire" nodes are expected.
     */
    @Before fun bookmarkAFairThisMonth() = runBlocking {
        val first = LocalDate.now().withDayOfMonth(1)
        AppPrefs.addFairBookmark(context, Fair(id = 7, name = "Harvest Faire", startDate = first.toString(), endDate = first.plusDays(1).toString()))
    }

    private fun openTheFairsDialog() {
        compose.awaitText("Harvest Faire")
        assertEquals(2, compose.onAllNodesWithText("Harvest Faire").fetchSemanticsNodes().size)
        // Tapping either day's label opens the same dialog; the first match is used.
        compose.onAllNodesWithText("Harvest Faire")[0].performClick()
        compose.onNodeWithText("What would you like to do with \"Harvest Faire\"?").assertExists()
    }

    @Test
    fun aBookmarkedFairShowsOnItsDaysAndGoToFairOpensItsPage() {
        AppStart.openRoute("calendar").use {
            openTheFairsDialog()
            compose.onNodeWithText("Go to Fair").performClick()
            // Robolectric records the intent started by Go to Fair instead of launching it, so its
            // target class and FAIR_ID extra can be checked.
            val opened = shadowOf(context).nextStartedActivity
            assertEquals(FairDetailActivity::class.java.name, opened.component!!.className)
            assertEquals(7, opened.getIntExtra("FAIR_ID", -1))
            compose.onNodeWithText("Bookmarked Fair").assertDoesNotExist()
        }
    }

    @Test
    fun unbookmarkTakesTheFairOffTheCalendarAndTheStore() {
        AppStart.openRoute("calendar").use {
            openTheFairsDialog()
            compose.onNodeWithText("Unbookmark").performClick()
            // Both day labels have to disappear once the bookmark is removed.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Harvest Faire").fetchSemanticsNodes().isEmpty() }
            assertEquals(emptyList<Fair>(), runBlocking { AppPrefs.getBookmarkIdsFlow(context).first() })
        }
    }

    @Test
    fun signedInEveryBookmarkReachesTheBackend() {
        val uid = DeviceAndUser.signIn()
        // A second bookmark is added while signed in, so syncing has two bookmarks to post.
        runBlocking { AppPrefs.addFairBookmark(context, Fair(id = 8, name = "Yule Faire", startDate = "2027-12-01", endDate = "2027-12-02")) }
        AppStart.openRoute("calendar").use {
            compose.awaitText("Harvest Faire")
            // Two rows are expected, one for each stored bookmark.
            compose.waitUntil(10_000) { TestBackend.server.rows("user_calendar_bookmarks").size == 2 }
            val rows = TestBackend.server.rows("user_calendar_bookmarks")
            // Each row's id column is expected to hold the signed-in user's id.
            assertEquals(listOf(uid, uid), rows.map { it["id"].asString })
            // Sorted because the order in which the two bookmarks reach the backend is not fixed.
            assertEquals(listOf(7, 8), rows.map { it["fair_id"].asInt }.sorted())
        }
        // Signs out so the session does not carry into the next test.
        DeviceAndUser.signOut()
    }
}
