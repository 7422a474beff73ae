/*
 * Robolectric test that records a check-in through locateFair and then opens
 * CheckInHistoryActivity to find it listed as a row. Location permission is granted and a device
 * position is set first, so locateFair can read a position near the given fair.
 */
package fair.quest.fairquest.profile_character.CheckIn

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.location.locateFair
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The check-in history screen lists the check-ins the store keeps. */
@RunWith(RobolectricTestRunner::class)
class CheckInHistoryActivityTest {
    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aCheckInShowsAsARow() {
        // Without this grant, locateFair would have no permission to read the device position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fair below sits 0.0001 degrees of longitude away, about ten metres at this latitude,
        // so the check-in is expected to be recorded for it.
        DeviceAndUser.placeDeviceAt(30.2827, -97.2410)
        runBlocking { locateFair(app, listOf(Fair(id = 4, name = "Greenwood Archery Faire", city = "McDade", state = "TX", latitude = 30.2827, longitude = -97.2411))) }
        ActivityScenario.launch(CheckInHistoryActivity::class.java).use {
            // The list loads asynchronously, so wait up to 30 seconds. The substring match is
            // needed because the check-in date follows "on ".
            compose.waitUntil(30_000) {
                compose.onAllNodes(hasText("• Greenwood Archery Faire (McDade, TX) on ", substring = true)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
