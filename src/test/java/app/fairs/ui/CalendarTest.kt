package app.fairs.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.data.dateListOf
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.ComposeHost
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
import java.time.YearMonth

/**
 * The calendar's body (CalendarScreenContent, what route "calendar" shows under its top bar, built
 * here as CalendarScreen builds it): the bookmarked fairs on their days, the fair dialog's buttons.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val today = LocalDate.now()

    @Before fun bookmarkAFairThisMonth() = runBlocking {
        val first = today.withDayOfMonth(1)
        AppPrefs.addFairBookmark(context, Fair(id = 7, name = "Harvest Faire", startDate = first.toString(), endDate = first.plusDays(1).toString()))
    }

    private fun showCalendar() = ComposeHost.show {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val day = remember { today }
        val month = remember { mutableStateOf(YearMonth.from(day)) }
        val bookmarks = remember { mutableStateOf<List<Fair>>(emptyList()) }
        val selectedFair = remember { mutableStateOf<Fair?>(null) }
        val showDialog = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { loadFairList(context, bookmarks) }
        val dates = remember(month.value) { dateListOf(month.value) }
        CalendarScreenContent(dates, day, month, bookmarks, selectedFair, showDialog, context, scope)(PaddingValues())
    }

    private fun openTheFairsDialog() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Harvest Faire").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2, compose.onAllNodesWithText("Harvest Faire").fetchSemanticsNodes().size)
        compose.onAllNodesWithText("Harvest Faire")[0].performClick()
        compose.onNodeWithText("What would you like to do with \"Harvest Faire\"?").assertExists()
    }

    @Test
    fun aBookmarkedFairShowsOnItsDaysAndGoToFairOpensItsPage() {
        val activity = showCalendar()
        openTheFairsDialog()
        compose.onNodeWithText("Go to Fair").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FairDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(7, opened.getIntExtra("FAIR_ID", -1))
        compose.onNodeWithText("Bookmarked Fair").assertDoesNotExist()
    }

    @Test
    fun unbookmarkTakesTheFairOffTheCalendarAndTheStore() {
        showCalendar()
        openTheFairsDialog()
        compose.onNodeWithText("Unbookmark").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Harvest Faire").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<Fair>(), runBlocking { AppPrefs.getBookmarkIdsFlow(context).first() })
    }
}
