/*
 * Places the device at fixed coordinates through DeviceAndUser and opens the nearby fairs screen.
 * It checks the 100-mile list with its distances and order, and the empty state's link to the
 * update form. It also checks the feedback prompt, which a per-screen daily use count in
 * screenUsageDataStore drives, and that updateUsageCount restarts that count on a new day. Fine
 * location permission is granted before every test.
 */
package fair.quest.fairquest.fair_and_filters

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.feedback.FeedbackPreferences
import app.feedback.feedbackDataStore
import app.feedback.screenUsageDataStore
import app.feedback.updateUsageCount
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Fairs near the device's last known location, and the feedback request the screen's use count drives. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NearbyFairsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val stores = CleanStores()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before fun allowLocation() { shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) }

    @Test
    fun listsTheFairsWithinAHundredMilesNearestFirst() {
        DeviceAndUser.placeDeviceAt(30.2669, -95.9755) // at Bluebonnet; Greenwood is about 76 miles west
        Robolectric.buildActivity(NearbyFairsActivity::class.java).setup()
        compose.awaitText("Bluebonnet Renaissance Faire", substring = true)
        // The device sits on Bluebonnet's coordinates, so its distance rounds to 0.0 miles.
        compose.onNodeWithText("0.0 miles away").assertExists() // the first card
        // Greenwood's card can lie past the visible area, so the scrollable list is scrolled to it
        // before its distance is checked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Greenwood Archery Faire"))
        compose.onNodeWithText("75.7 miles away").assertExists()
        // Desert Sun lies beyond the 100-mile radius.
        compose.onNodeWithText("Desert Sun Renaissance Fair").assertDoesNotExist()
    }

    @Test
    fun withNoFairInReachItOffersToAddOne() {
        // No fair lies within 100 miles of this point, so the empty state is shown.
        DeviceAndUser.placeDeviceAt(47.6062, -122.3321)
        val activity = Robolectric.buildActivity(NearbyFairsActivity::class.java).setup().get()
        compose.awaitText("No fairs found within 100 miles of you.", substring = true)
        compose.onNodeWithText("Don't see your fair? Add or update it").performClick()
        // The link opens the update form for a new fair (id 0).
        assertEquals("fair_update/0", shadowOf(activity).nextStartedActivity.getStringExtra("ROUTE"))
    }

    @Test
    fun asksForFeedbackFromTheThirdUseOfADayUntilFeedbackIsSent() {
        DeviceAndUser.placeDeviceAt(30.2669, -95.9755)
        // Two opens bring the day's count to 2, so the prompt is not shown yet; the third open
        // brings it.
        repeat(2) { Robolectric.buildActivity(NearbyFairsActivity::class.java).setup() }
        compose.awaitText("Bluebonnet Renaissance Faire", substring = true)
        compose.onNodeWithText("Enjoying Fairs Near You", substring = true).assertDoesNotExist()
        Robolectric.buildActivity(NearbyFairsActivity::class.java).setup()
        compose.awaitText("Enjoying Fairs Near You", substring = true)

        // Marking feedback as sent stops any further prompt.
        runBlocking { app.feedbackDataStore.edit { it[FeedbackPreferences.feedbackSubmittedKey] = true } }
        Robolectric.buildActivity(NearbyFairsActivity::class.java).setup()
        // Waits until the fourth open has been counted, so the check below comes after that screen
        // has settled whether to prompt.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); runBlocking { app.screenUsageDataStore.data.first()[intPreferencesKey("usage_count_nearby_fairs")] } == 4 }
        compose.waitForIdle()
        // Only the third open's prompt is present; the fourth open, after feedback was sent, adds
        // none.
        assertEquals(1, compose.onAllNodesWithText("Enjoying Fairs Near You", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun theUseCountStartsAgainOnANewDay() {
        runBlocking {
            app.screenUsageDataStore.edit {
                // The stored day is stale while this screen's count stands at 5.
                it[stringPreferencesKey("last_usage_date")] = "01-01-20"
                it[intPreferencesKey("usage_count_nearby_fairs")] = 5
            }
            app.screenUsageDataStore.edit { it.updateUsageCount() }
        }
        val prefs = runBlocking { app.screenUsageDataStore.data.first() }
        // The day changed, so the count restarts and ends at 1 rather than 6, and the stored day
        // becomes today in MM-dd-yy form.
        assertEquals(1, prefs[intPreferencesKey("usage_count_nearby_fairs")])
        assertEquals(SimpleDateFormat("MM-dd-yy", Locale.getDefault()).format(Date()), prefs[stringPreferencesKey("last_usage_date")])
    }
}
