/*
 * Drives the login screen through a Compose rule bound to LoginActivity, against a local backend
 * that holds one account created before the class. Tests type into fields found by label and click
 * by text. They then poll with waitFor for a toast, for the activity to finish, or for the
 * backend's recorded users and recovery emails. The signed-in user is read from SupabaseHolder's
 * client, so success and failure are checked beyond what the screen shows.
 */
package fair.quest.fairquest.login

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.auth.SupabaseHolder
import kotlinx.coroutines.Dispatchers
import app.screens.waitFor
import fair.quest.fairquest.TestBackend
import io.github.jan.supabase.gotrue.auth
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login, password reset, sign-up and Google sign-in, from the login screen. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
class LoginActivityTest {
    companion object {
        /**
         * This one account serves the login tests and the duplicate sign-up.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start().createUser("ana@example.com", "secret-1") }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val rule = createAndroidComposeRule<LoginActivity>(Dispatchers.Main)

    /**
     * Each field is found by its label, and the text is typed into it.
     */
    private fun fillIn(email: String, password: String) {
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
    }

    @Test
    fun emailLoginSignsInAndClosesTheScreen() {
        fillIn("ana@example.com", "secret-1")
        rule.onNodeWithText("Login").performClick()
        // A successful login finishes the screen, and the client then holds the user with that
        // email.
        waitFor { rule.activity.isFinishing }
        assertEquals("ana@example.com", SupabaseHolder.client.auth.currentUserOrNull()?.email)
        assertEquals("Welcome back!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordShowsTheLoginErrorAndStays() {
        fillIn("ana@example.com", "wrong")
        rule.onNodeWithText("Login").performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Login failed:") == true }
        // A failed login leaves the screen open with no user signed in.
        assertTrue(!rule.activity.isFinishing && SupabaseHolder.client.auth.currentUserOrNull() == null)
    }

    @Test
    fun forgotPasswordSendsTheResetForTheTypedEmail() {
        // The surrounding spaces are trimmed before the reset is requested, so the backend records
        // the bare email.
        rule.onNodeWithText("Email").performTextInput("  ana@example.com ")
        rule.onNodeWithText("Forgot password?").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("📧 Password reset email sent.", ShadowToast.getTextOfLatestToast())
        // One reset request was received, for the trimmed email.
        assertEquals(listOf("ana@example.com"), TestBackend.server.recoveryEmails())
    }

    @Test
    fun signUpCreatesTheAccountAndOpensLogin() {
        // Switches the screen to sign-up; the same Email and Password fields then serve sign-up.
        rule.onNodeWithText("Create an account").performClick()
        fillIn("bo@example.com", "secret-2")
        rule.onNodeWithText("Sign Up").performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("✅ Account created!") == true }
        assertTrue(TestBackend.server.users().any { it.get("email").asString == "bo@example.com" })
        // The next screen's start is read from the application's shadow, not the activity's.
        val next: Intent? = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun signUpStaysDisabledWhileTheBackendHasNotAnswered() {
        rule.onNodeWithText("Create an account").performClick()
        fillIn("cy@example.com", "secret-3")
        // The backend stand-in handles no request while its lock is held.
        synchronized(TestBackend.server) {
            // While the backend is held up, the button must already be disabled a second after the
            // click. Once the lock is released, the sign-up completes.
            rule.onNodeWithText("Sign Up").performClick()
            Thread.sleep(1_000)
            rule.onNodeWithText("Sign Up").assertIsNotEnabled()
        }
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("✅ Account created!") == true }
    }

    @Test
    fun signUpWithARegisteredEmailShowsTheBackendsError() {
        rule.onNodeWithText("Create an account").performClick()
        fillIn("ana@example.com", "another")
        rule.onNodeWithText("Sign Up").performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("❌ Sign-up error:") == true }
        // The failed sign-up does not add a second account with the same email.
        assertEquals(1, TestBackend.server.users().count { it.get("email").asString == "ana@example.com" })
    }

    @Test
    fun aCancelledGoogleSignInShowsTheGoogleErrorAndSignsNobodyIn() {
        rule.onNodeWithText("Sign in with Google").performClick()
        // The Google flow starts an activity for a result; replying RESULT_CANCELED with no data
        // acts as a cancelled chooser.
        val chooser = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Google Sign-In failed") == true }
        // After the cancel, no user is signed in.
        assertEquals(null, SupabaseHolder.client.auth.currentUserOrNull())
    }
}
