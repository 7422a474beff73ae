/*
 * Robolectric tests that start MyFirebaseMessagingService, hand it a new push token and then look
 * for that token in two places: the local preferences store under AppPrefs.fcmTokenKey, and the
 * app_users rows on the shared test backend. The backend is started once for the whole class and
 * stopped after it. CleanStores wraps each test as a JUnit rule. With a signed-in user the token
 * must land on that user's row. Signed out, it must stay local only.
 */
package fair.quest.fairquest.messaging_servises

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import app.screens.waitFor
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new push token is kept locally and written to the signed-in user's app_users row. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * One backend serves every test in the class, so it is started before the first test and
     * stopped after the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Reads one snapshot of the preferences DataStore and returns the stored token, or null when
     * none was written. runBlocking lets the tests assert on it synchronously.
     */
    private fun storedToken() = runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.fcmTokenKey] }

    @Test
    fun aNewTokenReachesTheSignedInUsersRow() {
        val userId = DeviceAndUser.signIn()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-1")
        // The backend write happens asynchronously, so poll until some row carries the token. The
        // safe call skips rows that have no fcm_token field.
        waitFor { TestBackend.server.rows("app_users").any { it["fcm_token"]?.asString == "token-1" } }
        // single fails on zero or several matches, so this also proves the token went to exactly
        // one row, and that row is the signed-in user's.
        assertEquals(userId, TestBackend.server.rows("app_users").single { it["fcm_token"].asString == "token-1" }["id"].asString)
        assertEquals("token-1", storedToken())
    }

    @Test
    fun signedOutTheTokenIsOnlyKeptLocally() {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-2")
        waitFor { storedToken() == "token-2" }
        // Local storage is already confirmed, so this short pause gives any stray backend write
        // time to arrive before its absence is checked.
        Thread.sleep(200)
        // The check covers both the request log and the stored rows, so a POST that was sent but
        // failed still counts against the test.
        assertTrue(TestBackend.server.requests().none { it.contains("app_users") && it.startsWith("POST") && it.contains("token-2") } &&
            TestBackend.server.rows("app_users").none { it["fcm_token"]?.asString == "token-2" })
    }
}
