/*
 * Tests fair lookup against three fairs: two with coordinates and one without. The device is
 * placed at chosen positions. A success names the nearest fair within 1 km, adds its points and
 * records the fair id, the date, the history entry and the checked-in flag. A miss returns
 * TooFarResult, and no position at all returns GpsUnavailableResult.
 */
package app.location

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.feedback.UpstreamFlowCollector
import app.screens.AppPrefs
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The check-in rules: the nearest fair within 1 km earns the points and is recorded; else a reason. */
@RunWith(RobolectricTestRunner::class)
class CheckInLookupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Fair 9 has no coordinates, so it can never be the fair found.
     */
    private val fairs = listOf(
        Fair(id = 1, name = "Bluebonnet Renaissance Faire", city = "Plantersville", state = "TX", latitude = 30.2669, longitude = -95.9755),
        Fair(id = 4, name = "Greenwood Archery Faire", city = "McDade", state = "TX", latitude = 30.2827, longitude = -97.2411),
        Fair(id = 9, name = "No Coordinates Fair")
    )

    private fun prefs() = runBlocking { AppPrefs.getDataStore3(context).data.first() }

    @Suppress("UNCHECKED_CAST")
    private fun checkedInToday() = runBlocking { (UpstreamFlowCollector(AppPrefs.getDataStore3(context).data, 8) as Flow<Any?>).first() }

    @Test
    fun theNearestFairInRangeEarnsPointsAndIsRecordedForToday() {
        // Points are read before the lookup, so the test checks the amount added rather than a
        // total.
        val pointsBefore = prefs()[AppPrefs.checkInPointsKey] ?: 0
        DeviceAndUser.placeDeviceAt(30.2660, -95.9755) // about 100 m south of Bluebonnet
        val result = runBlocking { locateFair(context, fairs) }

        assertTrue(result is FairLocationResult.Success && result is FairLocation)
        assertEquals(1, (result as FairLocation).fair.id)
        // The stored total must grow by exactly the points reported in the result.
        assertEquals(pointsBefore + result.points, prefs()[AppPrefs.checkInPointsKey])
        assertEquals(1, prefs()[AppPrefs.checkedInFairIdKey])
        // The date is stored with the US pattern MM-dd-yy, compared here against today's date
        // formatted the same way.
        assertEquals(SimpleDateFormat("MM-dd-yy", Locale.US).format(Date()), prefs()[stringPreferencesKey("last_checkin_date")])
        assertEquals(true, checkedInToday())
        assertTrue(prefs()[stringPreferencesKey("checkin_history")]!!.contains("\"fairName\":\"Bluebonnet Renaissance Faire\""))
    }

    @Test
    fun beyondOneKilometreOrWithoutAFixNothingIsRecorded() {
        val before = prefs()
        // About 1.1 km from Bluebonnet is beyond the 1 km limit, so nothing is recorded.
        DeviceAndUser.placeDeviceAt(30.2769, -95.9755) // about 1.1 km north
        assertEquals(TooFarResult, runBlocking { FairLocationLookup(context, fairs) })
        DeviceAndUser.placeDeviceAt(30.2748, -95.9755) // about 880 m north: in range
        // At about 880 m the single-fair list succeeds; this is the only call in the test that
        // records points.
        assertTrue(runBlocking { locateFair(context, fairs.take(1)) } is FairLocation)
        // drop(2) leaves only fair 9, which has no coordinates, so even an in-range position gives
        // TooFarResult.
        assertEquals(TooFarResult, runBlocking { locateFair(context, fairs.drop(2)) }) // no fair with coordinates
        // Of the three lookups only the 880 m one succeeds, so the total rises by exactly one
        // CHECK_IN_POINTS.
        assertEquals(before[AppPrefs.checkInPointsKey] ?: 0, (prefs()[AppPrefs.checkInPointsKey] ?: 0) - CHECK_IN_POINTS)
    }

    @Test
    fun noPositionMeansGpsUnavailable() {
        // No position is set for the device in this test, so the lookup reports that GPS is
        // unavailable.
        assertEquals(GpsUnavailableResult, runBlocking { locateFair(context, fairs) })
    }
}
