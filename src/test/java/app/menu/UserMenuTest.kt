/*
 * Drives the profile route's user menu against a backend started once for the whole class. One
 * test checks that each of two menu items starts its own activity. The other checks that a problem
 * report reaches the user_feedback table only once it has text. Each test opens the route with
 * AppStart.openRoute inside use, which closes it at the end. Each test waits for the profile's
 * "Level:" text before touching the menu. The menu is opened through openMenu, which treats the
 * "Report a problem" item as the sign that the menu is showing.
 */
package app.menu

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.bookmarks.BookmarkFairsActivity
import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper

/** The profile screen's user menu: the check-in history, the bookmarked fairs and a problem report. */
@RunWith(RobolectricTestRunner::class)
class UserMenuTest {
    companion object {
        /**
         * Both tests share one backend, so the single() row check in the feedback test holds only
         * while no other test in this class writes user_feedback.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Needed for shadowOf(app), which records the activities the menu starts.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Opens the profile's menu (its button shows only an icon: the first clickable node of the screen). */
    private fun openMenu() {
        // Index 0 depends on the icon button being the first clickable node in the semantics tree;
        // any clickable node placed before it would be clicked instead.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.awaitText("Report a problem")
    }

    @Test
    fun theMenuOpensTheCheckInHistoryAndTheBookmarkedFairs() {
        AppStart.openRoute("profile").use {
            compose.awaitText("Level:", substring = true)
            // openMenu runs on every pass, so each item is clicked from a freshly opened menu
            // rather than from whatever the previous click left on screen.
            for ((item, screen) in listOf("Check-in history" to CheckInHistoryActivity::class.java, "Bookmarked fairs" to BookmarkFairsActivity::class.java)) {
                openMenu()
                compose.onNodeWithText(item).performClick()
                // nextStartedActivity takes the next activity start that Robolectric recorded, so
                // the two passes see their own starts in order. A null component gives null and
                // fails the comparison.
                assertEquals(screen.name, shadowOf(app).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun aProblemReportIsSentAsASettingsHelpRequestAndAnEmptyOneIsNot() {
        AppStart.openRoute("profile").use {
            compose.awaitText("Level:", substring = true)
            openMenu()
            // The first Submit goes through with an empty text field. The report is then opened
            // again and sent with text.
            compose.onNodeWithText("Report a problem").performClick()
            compose.onNodeWithText("Submit").performClick()
            compose.onNodeWithText("Report a problem").performClick()
            compose.onNodeWithText("What went wrong?").performTextInput("The map is blank")
            compose.onNodeWithText("Submit").performClick()
            // The toast is posted to the main looper, which the compose rule's wait leaves alone.
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == "Help request sent." }
            // single() fails on zero rows or on more than one, so it also proves the empty submit
            // at the first Submit wrote nothing.
            val row = TestBackend.server.rows("user_feedback").single()
            assertEquals("settings_help", row["screen_triggered"].asString)
            assertEquals("The map is blank", row["feedback_text"].asString)
        }
    }
}
