package app.fairs.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.gson.JsonParser
import fair.quest.fairquest.ComposeHost
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerProfileScreen
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerSelectionScreen
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The home's green button runs NavigateAction(nav, 6) (app/screens/HomeButtonsItem.kt); the home and
 * the two vendor routes are hosted here as the app's graph declares them (NavHostRoutes, still waiting in A1).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigateActionTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theHomesVendorButtonOpensTheDashboardOfTheUsersOnlyApplication() {
        val uid = DeviceAndUser.signIn()
        TestBackend.server.insert("vendor_performer_applications", JsonParser.parseString("""{"id": 301, "application_type": true, "tier": "gold",
            "name": "Ironhand Forge", "approval_status": "approved", "user_id": "$uid", "description": "Blades", "vendor_type": "Smith",
            "contact_name": "Ada", "contact_email": "ada@example.org", "website": null, "photo_url": null}""").asJsonObject)
        ComposeHost.show {
            val nav = rememberNavController()
            NavHost(nav, "home") {
                composable("home") { Button(onClick = { NavigateAction(nav, 6).invoke() }) { Text("My stall") } }
                composable("application_selection") { VendorPerformerSelectionScreen(nav) }
                composable("vendor_performer_profile/{applicationId}", listOf(navArgument("applicationId") { type = NavType.LongType })) {
                    VendorPerformerProfileScreen(nav, it.arguments!!.getLong("applicationId"))
                }
            }
        }
        compose.onNodeWithText("My stall").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Vendor/Performer Dashboard").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tier: Gold").assertExists()
        compose.onNodeWithText("Vendor · gold · approved").assertDoesNotExist()
        DeviceAndUser.signOut()
    }
}
