/*
 * Starts the app for a returning, signed-in user who owns one approved vendor application. It
 * scrolls the home feed to the green button and taps it. It then checks that the vendor dashboard
 * opens for that application, with its tier shown.
 */
package app.fairs.ui

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.google.gson.JsonParser
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home's green button (app/screens/HomeButtonsItem.kt) runs NavigateAction(nav, 6) in the app's own graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigateActionTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theHomesVendorButtonOpensTheDashboardOfTheUsersOnlyApplication() {
        val uid = DeviceAndUser.signIn()
        // Exactly one application belongs to the signed-in user, so the button has a single
        // application to open.
        TestBackend.server.insert("vendor_performer_applications", JsonParser.parseString("""{"id": 301, "application_type": true, "tier": "gold",
            "name": "Ironhand Forge", "approval_status": "approved", "user_id": "$uid", "description": "Blades", "vendor_type": "Smith",
            "contact_name": "Ada", "contact_email": "ada@example.org", "website": null, "photo_url": null}""").asJsonObject)
        // Marks the start as a returning user's before the launch below opens the app.
        AppStart.returningUser()
        AppStart.launch().use {
            // The button shows once the home has found the user's applications; the feed composes only
            // what shows. The first start of the app in a test JVM can take longer than 10 s.
            compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("My Showcase")) }.isSuccess }
            compose.onNodeWithText("My Showcase").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Vendor/Performer Dashboard").fetchSemanticsNodes().isNotEmpty() }
            // The dashboard shows the tier capitalised, "Gold" from the stored "gold", and not the
            // combined summary line.
            compose.onNodeWithText("Tier: Gold").assertExists()
            compose.onNodeWithText("Vendor · gold · approved").assertDoesNotExist()
        }
        // Signs out so the session does not carry into other tests.
        DeviceAndUser.signOut()
    }
}
