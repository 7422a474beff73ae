/*
 * Launches MainActivity through AppStart for a returning user stored in DataStore, then drives the
 * home screen with the compose rule. The backend starts once for the class, and the stores are
 * cleared before each test. Tests cover the stored name and level, the backend-fed feed and its
 * detail pages, the tutorial, the connectivity toast, the forecast box and the ad. They also cover
 * location check-in, the route and navigate extras, and the signed-in user's app_users sync. The
 * rest cover the permission request, the month filter and the forced-update dialog. Robolectric
 * shadows supply the device side: permissions, location, connectivity, started activities, toasts
 * and dialogs.
 */
package fair.quest.fairquest

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import fair.quest.fairquest.fair_and_filters.FilterMonthResultsActivity
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotEnabled
import kotlinx.coroutines.Dispatchers
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.lifecycle.Lifecycle
import fair.quest.fairquest.AppStart.awaitText
import app.auth.SupabaseHolder
import app.screens.AppPrefs
import com.google.gson.JsonParser
import io.github.jan.supabase.postgrest.postgrest
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The start and the home screen, driven from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    // Effects run on the main thread, as in the app: the rule's default dispatcher resumes a
    // coroutine on whatever thread finished its wait (the check-in's toast then fails).
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * This is getDataStore, the store in which the tutorial flag is checked below.
     */
    private val store get() = AppPrefs.getDataStore(app)

    /** Scrolls the home feed to [text] once the feed has it (the list composes only what shows). */
    private fun awaitInFeed(text: String) = compose.waitUntil(30_000) {
        // performScrollToNode throws until the lazy list holds a matching item, so each failure
        // simply retries; onNode also throws unless exactly one scrollable node exists, which
        // likewise only retries.
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun startsOnHomeWithTheStoredNameAndLevel() {
        AppStart.returningUser(name = "Rowan", level = 7)
        AppStart.launch().use {
            compose.awaitText("Rowan")
            compose.onNodeWithText("LEVEL 7").assertExists()
        }
    }

    @Test
    fun feedShowsTheFeaturedFairAndTheShowcaseFromTheBackend() {
        AppStart.returningUser()
        AppStart.launch().use {
            awaitInFeed("Bluebonnet Renaissance Faire")
            awaitInFeed("Ironhand Forge")
            awaitInFeed("The Rogue Minstrels")
        }
    }

    @Test
    fun theHighlightsOpenTheTappedVendorsOrPerformersPage() {
        AppStart.returningUser()
        AppStart.launch().use { scenario ->
            awaitInFeed("Ironhand Forge")
            // Tapping a highlight opens its detail page; the back press returns to the feed before
            // the second one is tapped.
            compose.onNodeWithText("Ironhand Forge").performClick()
            compose.awaitText("Website: https://example.org/ironhand")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            awaitInFeed("The Rogue Minstrels")
            compose.onNodeWithText("The Rogue Minstrels").performClick()
            compose.awaitText("Website: https://example.org/rogue-minstrels")
        }
    }

    @Test
    fun tutorialRunsItsNineStepsAndIsMarkedDone() {
        AppStart.returningUser(tutorialSeen = false)
        AppStart.launch().use {
            // The nine texts are listed in the order the tutorial shows them, and each click
            // advances one step.
            val steps = listOf("This is your Home base!", "Search for any themed fair!", "This is your Profile!",
                "Fairs by Month 📅", "Explore by State 🗺️", "Find what’s Nearby 📍", "See the current weather 🌤️",
                "Welcome card shows tips & forecast!", "Follow us on Facebook and Instagram!")
            for (step in steps) {
                compose.awaitText(step)
                compose.onNodeWithText(step).performClick()
            }
            // The flag is written asynchronously, so the test polls the store before checking that
            // the last step is gone.
            compose.waitUntil(10_000) { runBlocking { store.data.first()[AppPrefs.hasSeenTutorialKey] } == true }
            compose.onNodeWithText(steps.last()).assertDoesNotExist()
        }
    }

    @Test
    fun losingTheConnectionShowsAToast() {
        AppStart.returningUser()
        AppStart.launch().use {
            // Clearing the active network and sending the connectivity broadcast is what the app
            // reacts to; idling the looper delivers the broadcast.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            ShadowLooper.idleMainLooper()
            assertEquals("❌ No Connection!", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun weatherBoxShowsTheForecastTheBackendGave() {
        // The forecast comes from the backend seed file with only the current temperature changed,
        // so 64.6 shows as 64°F with the fraction dropped.
        val seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).asJsonObject
        val forecast = seed.getAsJsonObject("forecast").apply { getAsJsonObject("current_weather").addProperty("temperature", 64.6) }
        TestBackend.server.setForecast(forecast)
        // With location granted and the device at 30.27, -97.74, the forecast request carries
        // those coordinates, which are checked in the backend's log below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DeviceAndUser.placeDeviceAt(30.27, -97.74)
        AppStart.returningUser()
        AppStart.launch().use {
            compose.awaitText("64°F")
            compose.onNodeWithText("64°F").performClick()
            // Tapping the temperature opens the detail with the day's high and low from the seeded
            // forecast.
            compose.awaitText("High 81°F · Low 60°F")
            assertTrue(TestBackend.server.requests().any { it.startsWith("GET /v1/forecast?latitude=30.27&longitude=-97.74") })
        }
    }

    @Test
    fun testAdButtonOpensTheAdStandInAndClosingItReturnsHome() {
        AppStart.returningUser()
        AppStart.launch().use {
            compose.awaitText("Test Ad")
            compose.onNodeWithText("Test Ad").performClick()
            compose.awaitText("A test ad for HomeScreen.")
            compose.onNodeWithText("Close Ad").performClick()
            // The ad text must vanish from every node, so the test polls fetchSemanticsNodes until
            // the list is empty.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("A test ad for HomeScreen.")).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun checkInButtonChecksInAtTheFairWhereTheDeviceIs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // These coordinates place the device at the seeded fair named below, so the check-in finds
        // that fair.
        DeviceAndUser.placeDeviceAt(30.2827, -97.2410)
        AppStart.returningUser()
        AppStart.launch().use {
            awaitInFeed("Check In")
            compose.onNodeWithText("Check In").performClick()
            // The fair takes the button's place in the home card, which is on screen already.
            compose.awaitText("Greenwood Archery Faire")
            compose.onNodeWithText("Pick Beast").assertIsNotEnabled()
            assertEquals("✅ You earned 1000 points!", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun routeExtraOpensThatRoute() {
        AppStart.returningUser()
        AppStart.launch(route = "user_info").use { compose.awaitText("User Info Coming Soon...") }
    }

    @Test
    fun aSignedInUsersRowIsSyncedToAppUsersAtStart() {
        // The user is signed in before launch, so the start finds a session and syncs the stored
        // profile.
        val userId = DeviceAndUser.signIn("rowan@example.org")
        AppStart.returningUser(name = "Rowan", level = 7)
        AppStart.launch().use {
            // The FCM token request (which fails offline) answers after a delay on the main looper's clock.
            compose.waitUntil(10_000) {
                // Idling a full second on each poll moves the looper's clock past that delay.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                TestBackend.server.rows("app_users").any { it["id"].asString == userId }
            }
            val row = TestBackend.server.rows("app_users").single { it["id"].asString == userId }
            assertEquals("rowan@example.org", row["email"].asString)
            // These asserts pin the row as the sync writes it: shop_index holds the level 7 and
            // google_email holds the stored name.
            assertEquals(7, row["shop_index"].asInt)
            assertEquals("Rowan", row["google_email"].asString)
        }
    }

    @Test
    fun theSignedInUsersSyncRunsOnceWhileHomeRecomposes() {
        DeviceAndUser.signIn("wren@example.org")
        AppStart.returningUser()
        // Starting on user_info, the test counts POST requests to app_users again after five more
        // seconds of looper time, and the count must still be one.
        AppStart.launch(route = "user_info").use {
            compose.awaitText("User Info Coming Soon...")
            compose.waitUntil(10_000) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                TestBackend.server.requests().any { it.startsWith("POST /rest/v1/app_users") }
            }
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            assertEquals(1, TestBackend.server.requests().count { it.startsWith("POST /rest/v1/app_users") })
        }
    }

    @Test
    fun aNavigateToHomeIntentBringsBackHome() {
        AppStart.returningUser(name = "Rowan")
        AppStart.launch(route = "user_info").use { scenario ->
            compose.awaitText("User Info Coming Soon...")
            scenario.onActivity {
                // callActivityOnNewIntent delivers the extra as onNewIntent would for a running
                // activity, so no new activity starts.
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent().putExtra("NAVIGATE_TO_HOME", true))
            }
            compose.awaitText("Rowan")
            compose.onNodeWithText("User Info Coming Soon...").assertDoesNotExist()
        }
    }

    @Test
    fun theFairDetailRouteOpensTheFairPageOnceAcrossAStopAndResume() {
        AppStart.returningUser()
        val fairPages = mutableListOf<Intent>()
        // Drains every activity started since the last call and keeps only fair detail pages, so
        // repeated calls add up without counting any start twice.
        fun collectStarted() = generateSequence { shadowOf(app).nextStartedActivity }
            .filterTo(fairPages) { it.component?.className == FairDetailActivity::class.java.name }
        AppStart.launch(route = "fair_detail/2").use { scenario ->
            compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); collectStarted().isNotEmpty() }
            // Stopping and resuming the activity must not start the fair page again; after idling,
            // one last drain catches any second start.
            scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.waitForIdle()
            collectStarted()
            // Only one fair page may have started, for id 2 from the route fair_detail/2.
            assertEquals(listOf(2), fairPages.map { it.getIntExtra("FAIR_ID", -1) })
        }
    }

    @Test
    fun theStartAsksForLocationAndNotificationsInOneRequest() {
        AppStart.returningUser()
        AppStart.launch().use { scenario ->
            compose.awaitText("Test Ad")
            scenario.onActivity {
                // Both permissions must arrive in the single latest request, in this order.
                assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS),
                    shadowOf(it).lastRequestedPermission.requestedPermissions)
            }
        }
    }

    @Test
    fun monthDropdownOpensThatMonthsFairs() {
        AppStart.returningUser()
        AppStart.launch().use {
            compose.awaitText("Test Ad")
            compose.onNodeWithContentDescription("Select Month").performClick()
            compose.awaitText("June")
            compose.onNodeWithText("June").performClick()
            // The month name, not a number, goes in SELECTED_MONTH.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(FilterMonthResultsActivity::class.java.name, started.component?.className)
            assertEquals("June", started.getStringExtra("SELECTED_MONTH"))
        }
    }

    /**
     * Writes straight to the android row of app_metadata through the app's Supabase client, which
     * the test backend serves.
     */
    private fun setAppMetadata(forceUpdate: Boolean, latestVersion: String) = runBlocking {
        SupabaseHolder.client.postgrest.from("app_metadata").update(buildJsonObject {
            put("force_update", forceUpdate); put("latest_version", latestVersion)
        }) { filter { eq("platform", "android") } }
    }

    @Test
    fun forcedUpdateDialogShowsWhenAppMetadataAsksForIt() {
        setAppMetadata(forceUpdate = true, latestVersion = "2.0")
        AppStart.returningUser()
        try {
            AppStart.launch().use {
                // The dialog is a platform AlertDialog, so the wait idles the looper and checks
                // the shadow's latest dialog instead of compose nodes.
                compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
                assertEquals("Update Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
            }
        } finally {
            // The metadata is reset in finally because the backend lives for the whole class, and
            // later tests would otherwise meet the dialog.
            setAppMetadata(forceUpdate = false, latestVersion = "1.0")
        }
    }
}
