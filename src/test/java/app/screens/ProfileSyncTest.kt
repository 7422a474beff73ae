/*
 * Runs sessionCheck directly, then reads the app_users rows the backend holds. Before the call,
 * the test signs in against the test backend and stores a local character profile plus a level,
 * tokens and check-in points. The tests cover the upload, and a repeat run that updates the same
 * row. They also cover the skip when the profile is marked as downloaded, and the signed-out case,
 * where no request is made at all. sessionCheck writes its results into the two MutableState flags
 * passed in.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.profile.CharacterProfile
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start-up session check and its upload of the local character profile (app_users upsert). */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun signIn(email: String): String = DeviceAndUser.signIn(email)

    /**
     * The profile copy gets level 1 but userLevelKey gets 4, so the uploaded level shows which of
     * the two the sync reads.
     */
    private suspend fun keepLocalProfile(uid: String) {
        AppPrefs.updateCharacterProfile(context, CharacterProfile(uid, "Rowan", "Bard", "Oak", "Good", level = 1))
        AppPrefs.setCheckInPoints(context, 120)
        AppPrefs.addTokens(context, 30)
        AppPrefs.getDataStore3(context).edit { it[AppPrefs.userLevelKey] = 4 }
    }

    @Test
    fun sessionCheckSetsTheFlagsAndUpsertsTheLocalProfileIntoAppUsers() = runBlocking {
        val uid = signIn("rowan@example.com")
        keepLocalProfile(uid)
        AppPrefs.getDataStore3(context).edit { it[AppPrefs.hasSeenTutorialKey] = true }
        val onboardingDone = mutableStateOf(false)
        val signedIn = mutableStateOf(false)

        // Wrapping the call in coroutineScope makes the test wait until any coroutines started in
        // that scope have finished before it asserts.
        coroutineScope { sessionCheck(context, onboardingDone, signedIn) }

        assertTrue(onboardingDone.value)
        assertTrue(signedIn.value)
        val row = TestBackend.server.rows("app_users").single { it["id"].asString == uid }
        assertEquals("Rowan", row["username"].asString)
        assertEquals("Bard", row["character_class"].asString)
        assertEquals("rowan@example.com", row["email"].asString)
        // Level, tokens and points are the app's own counters, not the profile copy.
        assertEquals(listOf(4, 30, 120), listOf(row["level"].asInt, row["tokens"].asInt, row["points"].asInt))

        // A second run updates the same row instead of adding one.
        AppPrefs.setCheckInPoints(context, 200)
        coroutineScope { sessionCheck(context, onboardingDone, signedIn) }
        assertEquals(200, TestBackend.server.rows("app_users").single { it["id"].asString == uid }["points"].asInt)
    }

    @Test
    fun aProfileDownloadedAtSignInIsNotPushedBack() = runBlocking {
        val uid = signIn("sage@example.com")
        keepLocalProfile(uid)
        // With profileWasDownloadedKey true, the same setup that uploads in the first test leaves
        // app_users without a row for this uid.
        AppPrefs.getDataStore3(context).edit { it[AppPrefs.profileWasDownloadedKey] = true }

        coroutineScope { sessionCheck(context, mutableStateOf(false), mutableStateOf(false)) }

        assertFalse(TestBackend.server.rows("app_users").any { it["id"].asString == uid })
    }

    @Test
    fun signedOutNothingIsUploaded() = runBlocking {
        // Nobody signs in here, so the uid is only a label; the check should end with signedIn
        // false and the backend's request count unchanged.
        keepLocalProfile("nobody")
        val signedIn = mutableStateOf(true)
        val before = TestBackend.server.requests().size
        coroutineScope { sessionCheck(context, mutableStateOf(false), signedIn) }
        assertFalse(signedIn.value)
        assertEquals(before, TestBackend.server.requests().size)
    }
}
