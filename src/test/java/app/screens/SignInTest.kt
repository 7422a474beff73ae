/*
 * Drives the sign-in paths against TestBackend: StartTasksAction for email login,
 * PasswordResetCoroutine for a reset the backend refuses, and the first-run dialogs through
 * AppStart for Google ID-token sign-in. Users and their app_users rows are seeded through the
 * backend's helpers. Results are read back from the third DataStore, the toast shadow, the auth
 * client's current user and the backend's request log. Actions run on Dispatchers.Main, so waitFor
 * idles the main looper until each awaited condition holds.
 */
package app.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.SupabaseHolder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.gson.JsonObject
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.PlatformStart
import fair.quest.fairquest.TestBackend
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** Email login, a refused password reset and the Google ID-token sign-in (from the first-run dialogs) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store get() = AppPrefs.getDataStore3(context)

    @Before fun startProviders() = PlatformStart.providers()


    /** A user with a password and the app_users row the backend keeps for them. */
    private fun userWithRow(email: String, username: String, level: Int, fcmToken: String? = null): String {
        // The password given here is the one the email login test types; the returned id ties the
        // auth user to the row inserted next.
        val id = TestBackend.server.createUser(email, "secret1")["id"].asString
        // Tokens 40 and points 300 are fixed for every seeded user, and the login test expects to
        // find them copied into the local store.
        TestBackend.server.insert("app_users", JsonObject().apply {
            addProperty("id", id); addProperty("username", username); addProperty("character_class", "Ranger")
            addProperty("character_clan", "Oak"); addProperty("character_alignment", "Good"); addProperty("level", level)
            addProperty("email", email); addProperty("tokens", 40); addProperty("points", 300); addProperty("fcm_token", fcmToken)
        })
        return id
    }

    private fun prefs() = runBlocking { store.data.first() }

    @Test
    fun emailLoginKeepsTheDownloadedProfileAndReportsSuccess() {
        userWithRow("ari@example.com", "Ari", level = 6)
        var succeeded = false
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)

        // Dispatchers.Main runs on the Robolectric main looper, so nothing happens until waitFor
        // idles it.
        StartTasksAction(CoroutineScope(Dispatchers.Main), { succeeded = true }, loading,
            mutableStateOf("ari@example.com"), mutableStateOf("secret1"), context, error).invoke()

        waitFor { succeeded }
        assertFalse(loading.value)
        assertNull(error.value)
        val prefs = prefs()
        assertEquals("Ari", prefs[AppPrefs.characterNameKey])
        // Level, tokens and points come from the seeded row: 6 from this user, 40 and 300 from
        // userWithRow's fixed values.
        assertEquals(listOf(6, 40, 300), listOf(prefs[AppPrefs.userLevelKey], prefs[AppPrefs.userTokensKey], prefs[AppPrefs.checkInPointsKey]))
        assertEquals(true, prefs[booleanPreferencesKey("was_logged_in")])
        assertEquals(true, prefs[AppPrefs.profileWasDownloadedKey])
    }

    @Test
    fun aWrongPasswordIsReportedAndNothingIsKept() {
        userWithRow("bo@example.com", "Bo", level = 2)
        var succeeded = false
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)

        StartTasksAction(CoroutineScope(Dispatchers.Main), { succeeded = true }, loading,
            mutableStateOf("bo@example.com"), mutableStateOf("wrong"), context, error).invoke()

        waitFor { error.value != null }
        assertTrue(error.value!!.startsWith("Login failed: "))
        // Idling once more lets any work queued after the error run before the success and loading
        // flags are checked.
        ShadowLooper.idleMainLooper()
        assertFalse(succeeded || loading.value)
        assertNull(prefs()[AppPrefs.characterNameKey])
    }

    @Test
    fun aRefusedPasswordResetSaysItFailed() {
        // The first argument is null and the email is a single space; the reset is refused, and
        // the coroutine reports that by toast.
        CoroutineScope(Dispatchers.Main).launch(block = PasswordResetCoroutine(null, context, mutableStateOf(" ")))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("❌ Failed to send reset email.", ShadowToast.getTextOfLatestToast())
    }

    /** An unsigned JWT-shaped Google ID token for [email]. */
    private fun googleIdToken(email: String) = "h." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString("""{"sub":"google-$email","email":"$email"}""".toByteArray()) + ".s"

    /**
     * A first start: Accept the terms, "Sign in with Google", and Google's account chooser answers
     * with an account holding [idToken] (the device's side: the library's own account factory).
     * Returns the main-activity intent that the sign-in started, if any.
     */
    private fun googleSignIn(idToken: String): Intent? {
        // Set before launch so the start reads the tutorial as already seen.
        runBlocking { store.edit { it[AppPrefs.hasSeenTutorialKey] = true } }
        var next: Intent? = null
        AppStart.launch().use { scenario ->
            for (button in listOf("Accept", "Sign in with Google")) {
                compose.awaitText(button)
                compose.onNodeWithText(button).performClick()
            }
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult
                // The ID token is the second argument; the remaining fields stay null, zero or
                // empty.
                val account = GoogleSignInAccount.zaa("g-1", idToken, null, null, null, null, null, 0L, "g-1", emptySet<Scope>())
                // The account travels in the googleSignInAccount extra of an OK result sent to the
                // chooser's own intent.
                shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
                waitFor {
                    // Started activities are drained in order and only one aimed at MainActivity
                    // is kept; a toast instead ends the wait when sign-in fails.
                    next = generateSequence { shadowOf(activity).nextStartedActivity }
                        .firstOrNull { it.component?.className == MainActivity::class.java.name }
                    next != null || ShadowToast.getTextOfLatestToast() != null
                }
            }
        }
        return next
    }

    @Test
    fun googleSignInKeepsTheRowSendsTheNewDeviceTokenOnceAndOpensTheProfile() {
        // The row holds an old device token and the local store the current one, so the sign-in is
        // expected to send the new token.
        val id = userWithRow("gwen@example.com", "Gwen", level = 7, fcmToken = "old-device")
        runBlocking { store.edit { it[AppPrefs.fcmTokenKey] = "this-device" } }

        val next = googleSignIn(googleIdToken("gwen@example.com"))

        assertEquals(id, SupabaseHolder.client.auth.currentUserOrNull()?.id)
        assertEquals("profile", next?.getStringExtra("ROUTE"))
        val prefs = prefs()
        assertEquals("Gwen", prefs[AppPrefs.characterNameKey])
        assertEquals(7, prefs[AppPrefs.userLevelKey])
        assertEquals(true, prefs[booleanPreferencesKey("was_logged_in")])
        // Exactly one PATCH to app_users may appear, so the token is sent once and not on every
        // later step.
        assertEquals(1, TestBackend.server.requests().count { it.startsWith("PATCH /rest/v1/app_users") })
        assertEquals("this-device", TestBackend.server.rows("app_users").single { it["id"].asString == id }["fcm_token"].asString)
    }

    @Test
    fun aGoogleUserWithoutACharacterNameGoesOnToCreateOne() {
        // The empty username is what makes the route after sign-in create_profile instead of
        // profile.
        userWithRow("newbie@example.com", "", level = 1)
        assertEquals("create_profile", googleSignIn(googleIdToken("newbie@example.com"))?.getStringExtra("ROUTE"))
    }

    @Test
    fun aRefusedIdTokenShowsTheSignInError() {
        // The backend does not accept an empty token, so no MainActivity is started and null comes
        // back.
        assertNull(googleSignIn(""))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("❌ Sign-in failed: "))
    }
}
