package app.inventory

import android.content.Context
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import app.screens.Item
import app.settings.AppSettings
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.ComposeHost
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "inventory" route's screen (InventoryScreen, NavContent case 1; NavContent waits on A1): the player's stored items, grouped by category. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InventoryRouteTest {
    @get:Rule(order = 0) val stores = CleanStores()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var nav: NavHostController

    @Test
    fun theStoredItemsShowUnderTheirCategory() {
        val owned = AppSettings(listOf(Item("Iron Sword", "weapon", "Sharp"), Item("Leather Cap", "helmet", "Soft")))
        runBlocking { AppPrefs.getDataStore3(context).edit { it[AppPrefs.userInventoryObjectKey] = AppPrefs.gson.toJson(owned) } }
        ComposeHost.show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("Home") }
                composable("inventory") { InventoryScreen(nav) }
            }
        }
        compose.runOnIdle { nav.navigate("inventory") }
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Iron Sword")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasText("Weapon")).assertExists()
        compose.onNode(hasText("Leather Cap")).assertExists()
        compose.onNode(hasText("Helmet")).assertExists()
    }
}
