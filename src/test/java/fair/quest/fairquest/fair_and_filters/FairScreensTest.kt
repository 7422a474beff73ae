/*
 * Drives the fair screens under Robolectric against a local backend started once for the class. It
 * covers the fair list, image loading in a list row, the fair page and its buttons, the state and
 * search results, and the state picker. View screens are read by id and Compose screens by text.
 * Loading is asynchronous, so each test polls with waitFor or awaitText before asserting. Started
 * activities are read back through the shadow's nextStartedActivity, and withBackendDown points
 * the backend setting at a dead port to reach the error paths.
 */
package fair.quest.fairquest.fair_and_filters

import android.content.Context
import android.graphics.Bitmap
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import app.screens.waitFor
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.R
import fair.quest.fairquest.SearchResultsActivity
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.vendor_performer.ShowcaseSelectionHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The fair list, the fair page, and the state and search results, as the user reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FairScreensTest {
    companion object {
        /**
         * The backend runs once per class, not once per test, so every test in the class shares
         * it.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }

        /** Runs [block] with the backend setting on a port where nothing answers. */
        fun <T> withBackendDown(block: () -> T): T {
            // The property must already be set, because System.setProperty rejects a null value
            // when the old one is put back.
            val up = System.getProperty("fairquest.backend")
            System.setProperty("fairquest.backend", "http://127.0.0.1:1")
            // The old value is put back in finally, so it is restored even when the block throws.
            try { return block() } finally { System.setProperty("fairquest.backend", up) }
        }
    }

    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Opens the fair page for the given id through the FAIR_ID extra; setup() takes the activity
     * through create, start and resume.
     */
    private fun fairPage(id: Int) = Robolectric.buildActivity(FairDetailActivity::class.java, Intent(context, FairDetailActivity::class.java).putExtra("FAIR_ID", id)).setup().get()

    @Test
    fun fairListShowsEveryFairAndATapOpensItsPage() {
        val activity = Robolectric.buildActivity(FairListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_fairs)!!
        // Waits until the adapter holds one row per row of the backend's renaissance_fairs table,
        // so that every fair is listed.
        waitFor { list.adapter?.itemCount == TestBackend.server.rows("renaissance_fairs").size }
        // A RecyclerView that was never measured and laid out binds no view holders, so it is
        // given an exact 1080 by 4000 pixel size before position 0 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(0) as FairAdapter.FairViewHolder
        assertEquals("Desert Sun Renaissance Fair", row.tvFairName.text) // earliest start date first
        // Each weekend appears as a "Week n:" line, followed by its short-format range on the next
        // line.
        assertEquals("Week 1:\n02-06-27 - 02-07-27\nWeek 2:\n02-13-27 - 02-15-27", row.tvFairDates.text)
        row.tvFairName.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FairDetailActivity::class.java.name, opened.component!!.className)
        // Desert Sun is fair 3, so the tap passes the tapped fair's own id.
        assertEquals(3, opened.getIntExtra("FAIR_ID", -1))
    }

    @Test
    fun fairListSaysSoWhenTheFairsCannotBeLoaded() {
        // The wait stays inside the block, so the list loads while the setting still points at the
        // dead port.
        val activity = withBackendDown { Robolectric.buildActivity(FairListActivity::class.java).setup().get().also { a ->
            waitFor { a.findViewById<View>(R.id.tv_empty_state_message)!!.visibility == View.VISIBLE }
        } }
        // On a failed load the message takes the list's place: the message is visible with the
        // error prefix, and the list is gone.
        assertTrue(activity.findViewById<TextView>(R.id.tv_empty_state_message)!!.text.startsWith("Error fetching fairs:"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_fairs)!!.visibility)
    }

    @Test
    fun aRecycledRowWithNoImageKeepsItsBannerWhenTheEarlierFairsImageArrives() {
        // asked fires once the image request reaches the server. answer holds the reply back until
        // the row has been rebound, so fair 1's image arrives only after the row shows fair 2.
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // An 8 by 8 PNG encoded at run time is the body the server sends.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 lets the system choose a free port, which is read back from slowHost.address.
        val slowHost = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        slowHost.createContext("/") { exchange ->
            asked.countDown()
            // The handler thread blocks here for up to 30 seconds until the test releases it.
            answer.await(30, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        slowHost.start()
        try {
            // A bare activity supplies the context and parent for the row without opening any fair
            // screen.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val adapter = FairAdapter(listOf(Fair(id = 1, imageUrl = "http://127.0.0.1:${slowHost.address.port}/a.png"), Fair(id = 2)))
            // No RecyclerView lays this row out, so it is given a fixed 400 by 200 size by hand
            // before binding.
            val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            row.itemView.layout(0, 0, 400, 200)
            adapter.onBindViewHolder(row, 0)
            // Binding position 0 must start the request before the row is rebound; otherwise no
            // late answer would be tested.
            assertTrue(asked.await(30, TimeUnit.SECONDS))
            adapter.onBindViewHolder(row, 1) // the row is recycled for a fair with no image
            // The banner of the image-less fair is captured before the late image is released.
            val banner = row.ivBanner.drawable
            answer.countDown()
            // Idles the main looper in 10 ms steps for about two seconds of wall time, so the late
            // response can be delivered and posted.
            repeat(200) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) }
            // The very same drawable must still be shown: fair 1's late image must not land on the
            // row now bound to fair 2.
            assertSame(banner, row.ivBanner.drawable)
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            slowHost.stop(0)
        }
    }

    @Test
    fun fairPageShowsTheFairItsVendorsAndOpensAVendorsShowcase() {
        val activity = fairPage(1)
        val title = activity.findViewById<TextView>(R.id.tv_fair_detail_title)!!
        // Waits until the title is filled and at least one vendor row exists before reading either
        // of them.
        waitFor { title.text.isNotEmpty() && activity.findViewById<ViewGroup>(R.id.ll_fair_detail_vendors)!!.childCount > 0 }
        assertEquals("Bluebonnet Renaissance Faire", title.text)
        assertEquals("100 Faire Road, Plantersville, TX 77363", activity.findViewById<TextView>(R.id.tv_fair_detail_location)!!.text)
        assertTrue(activity.findViewById<TextView>(R.id.tv_fair_detail_dates)!!.text.startsWith("Weekend 1: 10-09-27 - 10-10-27\nWeekend 2: 10-16-27 - 10-17-27"))
        val vendors = activity.findViewById<ViewGroup>(R.id.ll_fair_detail_vendors)!!
        // Each vendor is one TextView child, and fair 1 lists exactly one vendor.
        assertEquals(listOf("Ironhand Forge"), (0 until vendors.childCount).map { (vendors.getChildAt(it) as TextView).text.toString() })
        // With no performers to show, the performers header is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_fair_detail_performers_header)!!.visibility)

        // The tap stores the vendor in ShowcaseSelectionHolder, leaves no performer selected, and
        // starts an activity carrying the showcase_detail route.
        vendors.getChildAt(0).performClick()
        assertEquals("Ironhand Forge", ShowcaseSelectionHolder.selectedVendor!!.name)
        assertNull(ShowcaseSelectionHolder.selectedPerformer)
        assertEquals("showcase_detail", shadowOf(activity).nextStartedActivity.getStringExtra("ROUTE"))
    }

    @Test
    fun fairPageListsOnlyApprovedParticipants() {
        // A vendor with pending approval is linked to fair 3 through application 150, and it must
        // not appear on the page.
        TestBackend.server.insert("vendors", com.google.gson.JsonParser.parseString("""{"name": "Shady Stall", "approval_status": "pending", "application_id": 150}""").asJsonObject)
        TestBackend.server.insert("vendor_application_fairs", com.google.gson.JsonParser.parseString("""{"application_id": 150, "fair_id": 3}""").asJsonObject)
        val activity = fairPage(3)
        val performers = activity.findViewById<ViewGroup>(R.id.ll_fair_detail_performers)!!
        waitFor { performers.childCount > 0 }
        assertEquals("The Rogue Minstrels", (performers.getChildAt(0) as TextView).text)
        // Fair 3 has no approved vendor, so the vendor list is empty and its header is hidden.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.ll_fair_detail_vendors)!!.childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_fair_detail_vendors_header)!!.visibility)
    }

    @Test
    fun fairPageButtonsBookmarkTheFairAndOpenItsSiteAndUpdateForm() {
        val activity = fairPage(3)
        waitFor { activity.findViewById<TextView>(R.id.tv_fair_detail_title)!!.text.isNotEmpty() }
        activity.findViewById<View>(R.id.btn_fair_detail_bookmark)!!.performClick()
        // The bookmark is stored asynchronously, so the stored ids are polled until they are
        // exactly fair 3.
        waitFor { runBlocking { AppPrefs.getBookmarkIdsFlow(context).first() }.map { it.id } == listOf(3) }

        activity.findViewById<View>(R.id.btn_fair_detail_website)!!.performClick()
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        // The website button opens the fair's site with a VIEW intent.
        assertEquals("https://example.org/desert-sun", site.dataString)
        activity.findViewById<View>(R.id.btn_fair_detail_update)!!.performClick()
        // The update button opens the update form route for this fair's id.
        assertEquals("fair_update/3", shadowOf(activity).nextStartedActivity.getStringExtra("ROUTE"))
    }

    @Test
    fun fairPageOfAnUnknownFairSaysItCouldNotBeLoaded() {
        // Id 999 is not in the backend's fairs.
        val activity = fairPage(999)
        val status = activity.findViewById<TextView>(R.id.tv_fair_detail_status)!!
        waitFor { status.text == "Could not load this fair." }
        // The contact section stays hidden when the fair did not load.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_fair_detail_contact)!!.visibility)
    }

    @Test
    fun stateResultsListOnlyThatStatesFairsOrSayThereAreNone() {
        // The lowercase code still lists the TX fairs.
        val intent = Intent(context, FilterStateResultsActivity::class.java).putExtra("SELECTED_STATE", "tx")
        Robolectric.buildActivity(FilterStateResultsActivity::class.java, intent).setup()
        compose.awaitText("Greenwood Archery Faire", substring = true)
        compose.onNodeWithText("Bluebonnet Renaissance Faire").assertExists()
        compose.onNodeWithText("Chesapeake Crown Festival").assertDoesNotExist()

        // An unknown code shows the empty message, which names the code as it was given.
        Robolectric.buildActivity(FilterStateResultsActivity::class.java, Intent(context, FilterStateResultsActivity::class.java).putExtra("SELECTED_STATE", "ZZ")).setup()
        compose.awaitText("No fairs found in ZZ.", substring = true)
    }

    @Test
    fun stateResultsSayWhenTheFairsCannotBeLoaded() {
        withBackendDown {
            Robolectric.buildActivity(FilterStateResultsActivity::class.java, Intent(context, FilterStateResultsActivity::class.java).putExtra("SELECTED_STATE", "TX")).setup()
            // The await stays inside the block, so the load fails against the dead port before the
            // setting is restored.
            compose.awaitText("Could not load the fairs.", substring = true)
        }
    }

    @Test
    fun searchFindsFairsByNameStateOrAddressAndOpensTheTappedOne() {
        // An uppercase query still matches the fair by name, and tapping the result opens fair 3.
        val activity = Robolectric.buildActivity(SearchResultsActivity::class.java, Intent(context, SearchResultsActivity::class.java).putExtra("SEARCH_QUERY", "DESERT")).setup().get()
        compose.awaitText("Desert Sun Renaissance Fair", substring = true)
        compose.onNodeWithText("Bluebonnet Renaissance Faire").assertDoesNotExist()
        compose.onNodeWithText("Desert Sun Renaissance Fair").performClick()
        assertEquals(3, shadowOf(activity).nextStartedActivity.getIntExtra("FAIR_ID", -1))

        // A lowercase street fragment matches on the address.
        Robolectric.buildActivity(SearchResultsActivity::class.java, Intent(context, SearchResultsActivity::class.java).putExtra("SEARCH_QUERY", "castle lane")).setup()
        compose.awaitText("Chesapeake Crown Festival", substring = true)
        // A query with no match shows the empty message with the query in quotes.
        Robolectric.buildActivity(SearchResultsActivity::class.java, Intent(context, SearchResultsActivity::class.java).putExtra("SEARCH_QUERY", "atlantis")).setup()
        compose.awaitText("No fairs match \"atlantis\".", substring = true)
    }

    @Test
    fun statePickerListsTheStatesAndOpensTheirResults() {
        val activity = Robolectric.buildActivity(FilterStateActivity::class.java).setup().get()
        compose.awaitText("MN", substring = true)
        // Tapping a state code starts the state results with that code as SELECTED_STATE.
        compose.onNodeWithText("AZ").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FilterStateResultsActivity::class.java.name, opened.component!!.className)
        assertEquals("AZ", opened.getStringExtra("SELECTED_STATE"))
    }
}
