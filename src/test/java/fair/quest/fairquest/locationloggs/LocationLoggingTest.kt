/*
 * Runs the two location workers through WorkManager against a local backend and checks the queue
 * of pending samples between them. FairLocationWorker queues a sample only when a fair is checked
 * in and the device is close to it. FairLocationUploader sends the queued samples to
 * fair_locations for the signed-in user and empties the queue, but keeps it when the upload fails.
 * Before each test, the checked-in fair and the queue are cleared from the preferences store and
 * WorkManager is set up through PlatformStart.
 */
package fair.quest.fairquest.locationloggs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.screens.AppPrefs
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.runBlocking
import location.PendingLocation
import location.readPendingLocations
import location.saveLocationSample
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The two periodic location workers, run by WorkManager: sample at the checked-in fair, then upload. */
@RunWith(RobolectricTestRunner::class)
class LocationLoggingTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun initWorkManager() {
        // The store outlives a test in this JVM: start with no checked-in fair and no queued samples.
        runBlocking {
            AppPrefs.getDataStore3(context).edit {
                it.remove(AppPrefs.checkedInFairIdKey)
                it.remove(androidx.datastore.preferences.core.stringPreferencesKey("pending_locations"))
            }
        }
        // WorkManager as the app's start makes it (once per test JVM: the library keeps it in statics).
        fair.quest.fairquest.PlatformStart.providers()
    }

    /** Enqueues one run of [worker] and waits for WorkManager to finish it. */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        // Enqueues one run and then polls until WorkManager reports a finished state, giving up
        // with an error after 20 seconds. It returns that state, so callers can assert SUCCEEDED
        // or FAILED.
        val request = OneTimeWorkRequest.Builder(worker).build()
        val manager = WorkManager.getInstance(context)
        manager.enqueue(request)
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (System.nanoTime() < deadline) {
            // The main looper is idled on each pass, so work posted to it can make progress.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            // The future's get blocks until the current info is read, and the state is null while
            // no info exists yet.
            val state = manager.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished) return state
        }
        error("worker did not finish")
    }

    /**
     * Checking in means writing the fair id under checkedInFairIdKey in the same store that is
     * cleared before each test.
     */
    private fun checkInAt(fairId: Int) = runBlocking { AppPrefs.getDataStore3(context).edit { it[AppPrefs.checkedInFairIdKey] = fairId } }

    @Test
    fun aSampleTakenAtTheCheckedInFairReachesTheFairLocationsTable() {
        val userId = DeviceAndUser.signIn()
        checkInAt(1) // Bluebonnet Renaissance Faire, 30.2669 / -95.9755
        // About 10 metres north and 50 metres east of the fair, close enough for the sample to
        // count as inside it.
        DeviceAndUser.placeDeviceAt(30.2670, -95.9750)

        // The sampler runs first, since the uploader sends what the sampler queued.
        assertEquals(WorkInfo.State.SUCCEEDED, run(FairLocationWorker::class.java))
        assertEquals(WorkInfo.State.SUCCEEDED, run(FairLocationUploader::class.java))

        val row = TestBackend.server.rows("fair_locations").single()
        assertEquals(userId, row["user_id"].asString)
        assertEquals(30.2670, row["latitude"].asDouble, 1e-9)
        assertEquals(-95.9750, row["longitude"].asDouble, 1e-9)
        assertTrue(row["is_inside_fair"].asBoolean)
        // A successful upload leaves the queue empty.
        assertEquals(emptyList<PendingLocation>(), runBlocking { readPendingLocations(context) })
    }

    @Test
    fun noSampleFarFromTheFairOrWithoutACheckedInFair() {
        DeviceAndUser.placeDeviceAt(30.2669, -95.9755)
        // With no fair checked in, the worker still succeeds but queues nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, run(FairLocationWorker::class.java)) // nothing checked in
        checkInAt(1)
        DeviceAndUser.placeDeviceAt(30.2769, -95.9755) // about 1.1 km north of the fair
        assertEquals(WorkInfo.State.SUCCEEDED, run(FairLocationWorker::class.java))
        // Neither run queued a sample.
        assertEquals(emptyList<PendingLocation>(), runBlocking { readPendingLocations(context) })
    }

    @Test
    fun aFailedUploadKeepsTheSamplesQueued() {
        // The sample is queued directly, without running the sampler.
        val sample = PendingLocation(30.2669, -95.9755, "2026-12-15T10:00:00Z")
        runBlocking { saveLocationSample(context, sample) }
        DeviceAndUser.signOut()
        // The row count before the run, used to show the failed run added no row.
        val uploaded = TestBackend.server.rows("fair_locations").size
        assertEquals(WorkInfo.State.FAILED, run(FairLocationUploader::class.java)) // no signed-in user
        // The failed run leaves the queued sample in place for a later run.
        assertEquals(listOf(sample), runBlocking { readPendingLocations(context) })
        assertEquals(uploaded, TestBackend.server.rows("fair_locations").size)
    }
}
