/*
 * Opens the fair page for fair 1, taps Feedback, types a message and submits it. One test lets the
 * row reach user_feedback and the stored submitted flag get set. The other points the database
 * client at an address where nothing listens, and checks that no row or flag appears and the
 * dialog stays open.
 */
package app.feedback

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.auth.SupabaseHolder
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.R
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Feedback from the fair page: the row reaches user_feedback and the "feedback_prefs" flag is set. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Reads the submitted flag straight from the feedback store; it is null until a submission
     * succeeds.
     */
    private fun submitted() = runBlocking { context.feedbackDataStore.data.first()[FeedbackPreferences.feedbackSubmittedKey] }

    private fun sendFromTheFairPage(text: String) {
        // setup() takes the activity through its creation and resume, so its compose content is on
        // screen before the clicks.
        Robolectric.buildActivity(FairDetailActivity::class.java, Intent(context, FairDetailActivity::class.java).putExtra("FAIR_ID", 1)).setup()
        compose.onNodeWithText("Feedback").performClick()
        compose.onNodeWithText("Help Us Improve").assertExists()
        compose.onNodeWithText("Your feedback").performTextInput(text)
        compose.onNodeWithText("Submit").performClick()
    }

    @Test
    fun feedbackFromTheFairPageIsStoredAndRemembered() {
        sendFromTheFairPage("More maps, please")
        // Waits for both the backend row and the local flag, since each is written asynchronously.
        compose.waitUntil(10_000) { TestBackend.server.rows("user_feedback").isNotEmpty() && submitted() == true }
        val row = TestBackend.server.rows("user_feedback").last()
        assertEquals("FairDetailActivity", row["screen_triggered"].asString)
        assertEquals("More maps, please", row["feedback_text"].asString)
        // No user signs in during this test, so the row carries "anonymous" as the email.
        assertEquals("anonymous", row["user_email"].asString)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Help Us Improve").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aFailedSubmissionKeepsTheDialogOpenForAnotherTry() {
        // Port 1 has no listener, so the insert fails and the dialog's failure handling runs.
        SupabaseHolder.client = createSupabaseClient("http://127.0.0.1:1", context.getString(R.string.supabase_anon_key)) { install(Postgrest) }
        val rowsBefore = TestBackend.server.rows("user_feedback").size
        sendFromTheFairPage("Lost words")
        // Submit becoming enabled again marks the end of the failed attempt.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Help Us Improve").assertExists()
        assertEquals(rowsBefore, TestBackend.server.rows("user_feedback").size)
        // The flag is never written when the insert fails.
        assertNull(submitted())
    }
}
