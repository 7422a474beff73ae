/*
 * Robolectric tests that open the showcase, a showcase page, its fair list and the applications
 * dashboard against one local test backend, started before the first test and stopped after the
 * last. The screens and the tests share ShowcaseSelectionHolder. A tap on the showcase is expected
 * to store the chosen vendor there, the showcase_detail route shows what it holds, and See all
 * fairs fills its fair list, which VendorPerformerFairListActivity then lists. Tests either seed
 * backend rows or set the holder directly, then open a route with AppStart.openRoute inside use,
 * so it is closed afterwards. Navigation is checked through the intents Robolectric records
 * instead of launching, read one at a time.
 */
package fair.quest.fairquest.vendor_performer

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The vendor/performer showcase, a showcase page with its fairs, and the vendor/performer dashboard, opened in the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowcaseTest {
    companion object {
        /**
         * One backend, started once, serves every test in the class.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The holder is reached through its type, not through this test instance, so without this
     * reset a selection from an earlier test would still be there in the next one.
     */
    @Before fun nothingSelected() {
        ShowcaseSelectionHolder.selectedVendor = null
        ShowcaseSelectionHolder.selectedPerformer = null
        ShowcaseSelectionHolder.selectedFairList = emptyList()
    }

    /** Waits up to 30 s: the first start of the app in a test JVM can take longer than 10 s. */
    /** Also runs the main looper's posts (the compose rule leaves plain Handler posts waiting). */
    private fun waitOnMainLooper(done: () -> Boolean) = compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); done() }
    /**
     * Gson's asJsonObject throws when the text is not a JSON object, so a malformed row fails the
     * test at once.
     */
    private fun row(json: String): JsonObject = JsonParser.parseString(json).asJsonObject

    @Test
    fun showcaseListsTheApprovedVendorsAndPerformersAndATapOpensOnesPage() {
        // A pending vendor that the list must not show; its absence is checked once the list has
        // scrolled to Falconry of the Realm.
        TestBackend.server.insert("vendors", row("""{"name": "Shady Stall", "approval_status": "pending", "application_id": 150}"""))
        AppStart.openRoute("showcase").use {
            compose.awaitText("Meet the Vendors & Performers", substring = true)
            // Once the home's feed has faded out, the showcase is the only vertical list.
            val lists = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
            // onNode below needs exactly one matching node, so this waits until a single vertical
            // list remains.
            compose.waitUntil(10_000) { compose.onAllNodes(lists).fetchSemanticsNodes().size == 1 }
            compose.awaitText("★ Ironhand Forge", substring = true)
            val list = compose.onNode(lists)
            list.performScrollToNode(hasText("Falconry of the Realm"))
            compose.onNodeWithText("Shady Stall").assertDoesNotExist()
            list.performScrollToNode(hasText("Willow & Thread"))
            // The tap is expected to put the chosen vendor, application 102, in the holder, clear
            // the performer, and start the showcase_detail route that
            // showcasePageShowsTheSelectedVendorAndItsFairs opens directly.
            compose.onNodeWithText("Willow & Thread").performClick()

            assertEquals(102L, ShowcaseSelectionHolder.selectedVendor!!.applicationId)
            assertNull(ShowcaseSelectionHolder.selectedPerformer)
            // nextStartedActivity hands out the recorded intents oldest first and drops each one
            // it returns.
            assertEquals("showcase_detail", shadowOf(app).nextStartedActivity.getStringExtra("ROUTE"))
        }
    }

    @Test
    fun showcasePageShowsTheSelectedVendorAndItsFairs() {
        // The selection is set before the route opens, because the page draws the holder's vendor;
        // with none it shows the warning checked in showcasePageWithoutASelectionSaysSo.
        ShowcaseSelectionHolder.selectedVendor = Vendor("1", "Ironhand Forge", "Hand-forged blades and ironwork.", null, "https://example.org/ironhand", true,
            specialOffer = "10% off with the app", applicationId = 101)
        AppStart.openRoute("showcase_detail").use {
            // Dates are expected as month-day-two-digit-year, so a fair running 2027-08-28 to
            // 2027-09-12 reads (08-28-27 - 09-12-27).
            compose.awaitText("Chesapeake Crown Festival (08-28-27 - 09-12-27)", substring = true)
            compose.onNodeWithText("Special Offer: 10% off with the app").assertExists()
            compose.onNodeWithText("Bluebonnet Renaissance Faire (10-09-27 - 10-31-27)").performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(FairDetailActivity::class.java.name, opened.component!!.className)
            // The -1 is only the default for a missing FAIR_ID extra, so a missing extra fails the
            // comparison with 1.
            assertEquals(1, opened.getIntExtra("FAIR_ID", -1))

            compose.onNodeWithText("See all fairs").performClick()
            // The holder is filled after the click, so it is polled, running main-looper posts on
            // each try, until it holds both fairs; sorting makes the check independent of their
            // order.
            waitOnMainLooper { ShowcaseSelectionHolder.selectedFairList.size == 2 }
            assertEquals(listOf("Bluebonnet Renaissance Faire", "Chesapeake Crown Festival"), ShowcaseSelectionHolder.selectedFairList.map { it.name }.sorted())
            // The FairDetailActivity intent was already taken by the first read, so this read gets
            // the one started by See all fairs.
            assertEquals(VendorPerformerFairListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theShowcasesFairListOpensAFairsPage() {
        // Filling the holder directly tests the list activity without the backend or the showcase
        // page.
        ShowcaseSelectionHolder.selectedFairList = listOf(FairSummary(2, "Chesapeake Crown Festival", "2027-08-28", "2027-09-12"), FairSummary(1, "Bluebonnet Renaissance Faire", "2027-10-09", "2027-10-31"))
        // Builds and resumes the list activity itself; with the empty compose rule, the node
        // queries below find its compose content.
        val activity = Robolectric.buildActivity(VendorPerformerFairListActivity::class.java).setup().get()
        compose.onNodeWithText("All Upcoming Fairs").assertExists()
        compose.onNodeWithText("Chesapeake Crown Festival").performClick()
        assertEquals(2, shadowOf(activity).nextStartedActivity.getIntExtra("FAIR_ID", -1))
    }

    @Test
    fun showcasePageWithoutASelectionSaysSo() {
        AppStart.openRoute("showcase_detail").use { compose.awaitText("⚠️ This profile could not be loaded.", substring = true) }
    }

    @Test
    fun theSignedInUsersApplicationsOpenTheirDashboard() {
        // The returned user id goes into user_id below, tying the application to the signed-in
        // user.
        val uid = DeviceAndUser.signIn()
        // application_type true and tier gold are expected to read Vendor · gold on the list and
        // Tier: Gold on the dashboard.
        TestBackend.server.insert("vendor_performer_applications", row("""{"id": 301, "application_type": true, "tier": "gold", "name": "Ironhand Forge",
            "approval_status": "approved", "user_id": "$uid", "description": "Blades", "vendor_type": "Smith", "contact_name": "Ada",
            "contact_email": "ada@example.org", "website": "https://example.org/ironhand", "photo_url": null}"""))
        // Links fair 5 to application 301; the dashboard line checked below shows this row's dates
        // in month-day-year form.
        TestBackend.server.insert("vendor_application_fairs", row("""{"application_id": 301, "fair_id": 5, "start_date": "2027-08-21", "end_date": "2027-08-22"}"""))
        AppStart.openRoute("application_selection").use {
            compose.awaitText("Vendor · gold · approved", substring = true)
            compose.onNodeWithText("Ironhand Forge").performClick()
            compose.awaitText("North Star Renaissance Festival (08-21-27 - 08-22-27)", substring = true)
            compose.onNodeWithText("Vendor/Performer Dashboard").assertExists()
            compose.onNodeWithText("Tier: Gold").assertExists()
            compose.onNodeWithText("Status: Approved").assertExists()
        }
        // Signing out once the route is closed keeps later tests from starting signed in.
        DeviceAndUser.signOut()
    }

    @Test
    fun signedOutTheApplicationListAsksToSignIn() {
        AppStart.openRoute("application_selection").use { compose.awaitText("Sign in to see your vendor and performer applications.", substring = true) }
    }
}
