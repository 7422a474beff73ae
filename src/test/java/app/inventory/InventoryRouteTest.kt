/*
 * Writes an inventory as JSON into the preferences store and opens the app at its "inventory"
 * route. It then checks that each item shows up under a heading for its category.
 */
package app.inventory

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import app.screens.Item
import app.settings.UserInventory
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app opened at its "inventory" route (InventoryScreen): the player's stored items, grouped by category. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InventoryRouteTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theStoredItemsShowUnderTheirCategory() {
        // Categories are stored in lower case ("weapon", "helmet"); the screen is expected to show
        // them as headings "Weapon" and "Helmet".
        val owned = UserInventory(listOf(Item("Iron Sword", "weapon", "Sharp"), Item("Leather Cap", "helmet", "Soft")))
        // The inventory is written as Gson JSON under userInventoryObjectKey before the route
        // opens, so the screen reads it from the store on first display.
        runBlocking { AppPrefs.getDataStore3(context).edit { it[AppPrefs.userInventoryObjectKey] = AppPrefs.gson.toJson(owned) } }
        AppStart.openRoute("inventory").use {
            compose.awaitText("Iron Sword")
            compose.onNode(hasText("Weapon")).assertExists()
            compose.onNode(hasText("Leather Cap")).assertExists()
            compose.onNode(hasText("Helmet")).assertExists()
        }
    }
}
