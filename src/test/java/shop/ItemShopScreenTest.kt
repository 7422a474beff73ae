/*
 * Robolectric tests of ItemShopScreen, hosted by ScreenHost on a fixed 411 by 891 dp screen,
 * against a local backend whose game_items table is seeded once for the class with two items. Each
 * test first writes the token balance into the AppPrefs data store and hands the same number to
 * the screen, then waits until both item cells are shown before tapping. After a purchase, the
 * tests read the balance and the InventoryStore's owned items back from their data stores,
 * blocking on the first value each flow gives.
 */
package shop

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.inventory.InventoryStore
import app.petcare.ScreenHost
import app.petcare.ScreenHost.awaitText
import app.screens.AppPrefs
import app.screens.Item
import com.google.gson.JsonObject
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The item shop (route "item_shop"): the backend's items, locked by level, bought with tokens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ItemShopScreenTest {
    companion object {
        /**
         * Two items priced and levelled apart: the sword costs 50 and needs level 1, the helm
         * costs 500 and needs level 10.
         */
        @BeforeClass @JvmStatic fun startBackend() {
            val backend = TestBackend.start()
            backend.insert("game_items", item(1, "Iron Sword", "Sword", price = 50, level = 1))
            backend.insert("game_items", item(2, "Dragon Helm", "Helmet", price = 500, level = 10))
        }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }

        /**
         * The description is built from the name, which the owned-item check in the purchase test
         * expects back.
         */
        private fun item(id: Int, name: String, category: String, price: Int, level: Int) = JsonObject().apply {
            addProperty("id", id); addProperty("name", name); addProperty("category", category)
            addProperty("price", price); addProperty("required_level", level); addProperty("description", "A fine $name")
        }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Closes what ScreenHost showed so that a screen from one test does not stay open into the
     * next.
     */
    @After fun closeScreens() = ScreenHost.closeAll()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The grid cells (the clickable nodes without text; tabs have text). Helm first: categories sort. */
    private fun cells() = compose.onAllNodes(hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
    private fun tokens() = runBlocking { AppPrefs.getTokensFlow(app).first() }
    private fun owned() = runBlocking { InventoryStore(app).data.first().ownedItems }

    private fun openShop(tokens: Int) {
        // Both the store and the screen get the same balance, so what is shown and what a purchase
        // deducts from start equal.
        runBlocking { AppPrefs.getDataStore3(app).edit { it[AppPrefs.userTokensKey] = tokens } }
        ScreenHost.show { ItemShopScreen(playerLevel = 3, playerCoins = tokens) }
        // Two cells mean both backend items have loaded; the main looper is idled on every poll.
        compose.waitUntil(10_000) { ScreenHost.idleMain(); cells().fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun buyingAnItemTakesItsPriceAndAddsItToTheInventory() {
        openShop(tokens = 80)
        // Index 1 is the Iron Sword, the only item within reach at player level 3.
        cells()[1].performClick()
        compose.awaitText("Price: 50 tokens")
        compose.onNodeWithText("Buy").performClick()
        compose.onNodeWithText("Buy for 50").performClick()
        // The expected balance is 80 minus the price of 50, that is 30; it is awaited rather than
        // read once.
        ScreenHost.await { tokens() == 30 }
        // The backend category Sword is expected to be stored as weapon, together with the
        // description built by item().
        assertEquals(listOf(Item("Iron Sword", "weapon", "A fine Iron Sword")), owned())
    }

    @Test
    fun itemsAboveTheLevelAreLockedAndTooFewTokensBuyNothing() {
        openShop(tokens = 30)
        // Dragon Helm needs level 10, above the player's 3, so its cell is expected to be
        // disabled.
        cells()[0].assertIsNotEnabled()
        cells()[1].assertIsEnabled().performClick()
        compose.awaitText("Iron Sword")
        compose.onNodeWithText("Buy").performClick()
        compose.onNodeWithText("Buy for 50").performClick()
        // With 30 tokens against a price of 50, the shop is expected to refuse and toast the
        // shortfall of 20, leaving the balance and the inventory unchanged.
        ScreenHost.await { ShadowToast.getTextOfLatestToast() == "You need 20 more tokens for Iron Sword." }
        assertEquals(30, tokens())
        assertEquals(emptyList<Item?>(), owned())
    }
}
