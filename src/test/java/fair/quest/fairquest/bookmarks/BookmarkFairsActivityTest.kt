/*
 * Tests BookmarkFairsActivity against the local backend. Bookmarks are stored as JSON of Fair
 * objects before the screen is built. The screen fills its RecyclerView asynchronously from
 * fetched fairs, so openList polls until enough rows exist and then lays the list out by hand. The
 * tests cover opening a detail screen from a row, toggling the bookmark with the row's checkbox,
 * and the toast shown when the backend is down.
 */
package fair.quest.fairquest.bookmarks

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.R
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The bookmarked fairs list: the fairs bookmarked in the store, each opening its detail screen. */
@RunWith(RobolectricTestRunner::class)
class BookmarkFairsActivityTest {
    companion object {
        /**
         * Must run before Robolectric creates the application, which reads the backend property
         * then.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Replaces the whole bookmark value with the given fairs; callers run it before the activity
     * is built, so the load sees it.
     */
    private fun bookmark(vararg fairs: Fair) = runBlocking {
        AppPrefs.getDataStore3(context).edit { it[AppPrefs.fullBookmarkedFairsKey] = AppPrefs.gson.toJson(fairs.toList()) }
    }

    /**
     * Reads the store's current bookmarks and keeps only their ids for easy comparison.
     */
    private fun bookmarkedIds() = runBlocking { AppPrefs.getBookmarkIdsFlow(context).first().map { it.id } }

    /** Starts the screen and waits until the fetched fairs are in the list, laid out. */
    private fun openList(rows: Int): Pair<BookmarkFairsActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(BookmarkFairsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvBookmarkedFairs)
        // Polls for up to 10 seconds, idling the main looper every 20 ms so posted fetch results
        // reach the adapter; check throws with the message on timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < rows) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for the list" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Without an explicit measure and layout, the RecyclerView binds no view holders, and
        // row's !! would throw.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    /**
     * Only positions laid out within the 1920-pixel height have a holder here.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheBookmarkedFairsAndOpensOne() {
        bookmark(Fair(id = 1, name = "Bluebonnet Renaissance Faire"))
        val (activity, list) = openList(1)
        assertEquals(1, list.adapter!!.itemCount)
        val title = row(list, 0).findViewById<TextView>(R.id.title)
        assertEquals("Bluebonnet Renaissance Faire", title.text.toString())
        title.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FairDetailActivity::class.java.name, next.component?.className)
        // The -1 default makes a missing FAIR_ID extra fail the assertion instead of passing
        // silently.
        assertEquals(1, next.getIntExtra("FAIR_ID", -1))
    }

    @Test
    fun untickingAFairRemovesItsBookmarkAndTickingRestoresIt() {
        bookmark(Fair(id = 1, name = "Bluebonnet Renaissance Faire"))
        val (_, list) = openList(1)
        val box = row(list, 0).findViewById<CheckBox>(R.id.favoriteBox)
        assertEquals(true, box.isChecked)
        // The store is read right after each click with no looper idling, so the toggle's write
        // must be done by then.
        box.performClick()
        assertEquals(emptyList<Int>(), bookmarkedIds())
        box.performClick()
        assertEquals(listOf(1), bookmarkedIds())
    }

    @Test
    fun aFailedLoadShowsTheOfflineMessage() {
        // Stopping the shared server makes the screen's fetch fail.
        TestBackend.server.stop()
        try {
            Robolectric.buildActivity(BookmarkFairsActivity::class.java).setup()
            val deadline = System.currentTimeMillis() + 10_000
            // Only the prefix is matched because the text after the colon comes from the failure.
            while (ShadowToast.getTextOfLatestToast()?.startsWith("Could not load your bookmarks:") != true) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for the toast" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        } finally {
            // Restarting in finally means @AfterClass stops a running server, even when the wait
            // times out.
            TestBackend.start()
        }
    }
}
