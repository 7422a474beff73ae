/*
 * Robolectric tests that run ProfileSyncWorker through a real WorkManager and check what reaches
 * the signed-in user's app_users row on the shared test backend. Before each test WorkManager's
 * static instances are cleared and it is initialized again. runSync enqueues the worker as unique
 * work and pumps the main looper until the work reaches a finished state. With a user signed in,
 * the stored points, tokens and level must appear on the row. Without one, the work must fail and
 * send no app_users request.
 */
package fair.quest.fairquest.profile_character

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The profile sync worker, run by WorkManager as the check-in enqueues it. */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncWorkerTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun initWorkManager() {
        // A fresh WorkManager for each test's application (the library keeps the first one in statics);
        // Robolectric's applicationInfo has no process name, so the default process is named here.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // WorkManager.initialize throws if an instance already exists, so both static fields
            // are cleared by reflection before each test.
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The single-thread executor runs the worker off the main thread, while the loop in
        // runSync drives main-thread callbacks.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setDefaultProcessName(context.packageName).build())
    }

    private fun runSync(): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(ProfileSyncWorker::class.java).build()
        val manager = WorkManager.getInstance(context)
        // REPLACE under the same unique name cancels any earlier request queued under that name,
        // so only this request runs.
        manager.enqueueUniqueWork("sync_profile_immediate", ExistingWorkPolicy.REPLACE, request)
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (System.nanoTime() < deadline) {
            // Robolectric's main looper only advances when idled, so each 10 ms step lets
            // WorkManager's main-thread callbacks run before the state is polled.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            val state = manager.getWorkInfoById(request.id).get()?.state
            // The first finished state (SUCCEEDED, FAILED or CANCELLED) is returned. After 20
            // seconds without one, the test fails.
            if (state != null && state.isFinished) return state
        }
        error("worker did not finish")
    }

    @Test
    fun pointsTokensAndLevelReachTheUsersRow() {
        val userId = DeviceAndUser.signIn()
        runBlocking {
            AppPrefs.setCheckInPoints(context, 250)
            // The store is fresh per test, so adding 15 tokens leaves exactly 15 to sync.
            AppPrefs.addTokens(context, 15)
            AppPrefs.getDataStore3(context).edit { it[AppPrefs.userLevelKey] = 4 }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, runSync())
        val row = TestBackend.server.rows("app_users").single { it["id"].asString == userId }
        // The row must carry the three stored values as they are: points 250, tokens 15, level 4.
        assertEquals(listOf(250, 15, 4), listOf(row["points"].asInt, row["tokens"].asInt, row["level"].asInt))
    }

    @Test
    fun withoutASignedInUserTheSyncFails() {
        assertEquals(WorkInfo.State.FAILED, runSync())
        // Failing without a user must not reach the app_users endpoint at all.
        assertEquals(0, TestBackend.server.requests().count { it.contains("/rest/v1/app_users") })
    }
}
