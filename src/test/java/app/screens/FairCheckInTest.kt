/*
 * Calls FairCheckInCoroutine.run directly, with no screen, given two fairs and an empty
 * selected-fair state. It checks everything a check-in writes: the selected state, a toast,
 * preference keys, the last check-in date and three unique WorkManager jobs. Before each test,
 * fine location permission is granted and a fresh WorkManager is set up. The device position comes
 * from DeviceAndUser.placeDeviceAt; a test that places none takes the no-GPS path. Each test runs
 * inside runBlocking so the store's flow can be read with first().
 */
package app.screens

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The home card's check-in (FairCheckInCoroutine): the nearest fair within reach, the store, the profile syncs. */
@RunWith(RobolectricTestRunner::class)
class FairCheckInTest {
    companion object {
        // The queued profile sync may run at once; it then talks to the stand-in.
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The two fairs lie about 1.27° of longitude apart, so a position at one is far from the
     * other.
     */
    private val fairs = listOf(
        Fair(id = 1, name = "Bluebonnet Renaissance Faire", city = "Plantersville", state = "TX", latitude = 30.2669, longitude = -95.9755),
        Fair(id = 4, name = "Greenwood Archery Faire", city = "McDade", state = "TX", latitude = 30.2827, longitude = -97.2411)
    )

    @Before
    fun setUp() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        freshWorkManager(context)
    }

    @Test
    fun checkingInAtAFairSelectsItStoresTheVisitAndQueuesTheProfileSyncs() = runBlocking {
        // Only 0.0001° of longitude from fair 4, about 10 m at this latitude, so fair 4 is the one
        // within reach.
        DeviceAndUser.placeDeviceAt(30.2827, -97.2410)
        val selected = mutableStateOf<Fair?>(null)

        FairCheckInCoroutine(context, fairs, selected).run()

        // Fair 4 is the nearest fair and the one selected.
        assertEquals(4, selected.value?.id)
        assertEquals("✅ You earned 1000 points!", ShadowToast.getTextOfLatestToast())
        val prefs = AppPrefs.getDataStore3(context).data.first()
        assertEquals(4, prefs[AppPrefs.checkedInFairIdKey])
        // The stored points match the 1000 named in the toast.
        assertEquals(1000, prefs[AppPrefs.checkInPointsKey])
        // Today's date under the name the home card reads: its check-in button goes away.
        assertEquals(SimpleDateFormat("MM-dd-yy", Locale.US).format(Date()), lastCheckinReader(context))
        val work = WorkManager.getInstance(context)
        // Each sync is queued as unique work, so exactly one entry per name is expected. The name
        // doubles as the assertion message.
        for (name in listOf("sync_profile_immediate", "sync_profile_6h", "sync_profile_12h")) {
            assertEquals(name, 1, work.getWorkInfosForUniqueWork(name).get().size)
        }
    }

    @Test
    fun tooFarOrWithoutAPositionNothingIsRecorded() = runBlocking {
        val selected = mutableStateOf<Fair?>(null)
        // No position has been placed yet, which is the GPS-unavailable case.
        FairCheckInCoroutine(context, fairs, selected).run()
        assertEquals("⚠️ GPS unavailable.", ShadowToast.getTextOfLatestToast())

        // More than 10° of latitude from either fair, so the check-in finds no fair in reach.
        DeviceAndUser.placeDeviceAt(40.7128, -74.0060)
        FairCheckInCoroutine(context, fairs, selected).run()
        assertEquals("📍 Too far from any fair.", ShadowToast.getTextOfLatestToast())

        // Neither run selected a fair, stored a fair id or queued the immediate profile sync.
        assertNull(selected.value)
        assertNull(AppPrefs.getDataStore3(context).data.first()[AppPrefs.checkedInFairIdKey])
        assertEquals(0, WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_profile_immediate").get().size)
    }
}
