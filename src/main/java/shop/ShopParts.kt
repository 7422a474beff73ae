package shop

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.inventory.InventoryStore
import app.screens.AppPrefs
import app.screens.GameItemResponse
import app.screens.Item
import app.settings.UserInventory
import com.google.gson.reflect.TypeToken
import fair.quest.fairquest.R
import inventory.StoreData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An item the shop sells: a row of the game_items table. */
typealias ShopItem = GameItemResponse

/** The picture of an item (the shop shows a placeholder per kind). */
val ShopItem.imageRes: Int
    get() = if (category.equals("Sword", ignoreCase = true)) R.drawable.sword_red else R.drawable.icon_g_shop

/** The token balance ("user_tokens"). */
val Preferences.coins: Int
    get() = this[AppPrefs.userTokensKey] ?: 0

/**
 * The shop's items: fetched from the backend (and cached under "shop_items_cache"); when the fetch
 * fails, the cached list.
 */
suspend fun loadShopItems(context: Context, onLoaded: (List<ShopItem>) -> Unit) {
    val items = mutableStateOf<List<ShopItem>>(emptyList())
    try {
        loadItems(context, items)
    } catch (e: Exception) {
        android.util.Log.e("ItemShop", "Could not load the shop items: ${e.message}")
        val json = AppPrefs.getDataStore3(context).data.first()[AppPrefs.shopItemsCacheKey]
        items.value = json?.let { AppPrefs.gson.fromJson<List<ShopItem>>(it, object : TypeToken<List<ShopItem>>() {}.type) } ?: emptyList()
    }
    onLoaded(items.value)
}

/** The player's tokens and inventory, now and after every change. */
suspend fun loadStoreData(context: Context, onLoaded: (StoreData) -> Unit) = coroutineScope {
    val coins = mutableStateOf(0)
    launch { collectStoreData(context, coins) }
    snapshotFlow { coins.value }.combine(InventoryStore(context).data) { c, inventory -> StoreData(c, inventory) }
        .collect { onLoaded(it) }
}

/** The inventory slot an item of a shop category goes to (a sword is a weapon). */
fun inventoryCategory(item: ShopItem): String =
    if (item.category.equals("Sword", ignoreCase = true)) "weapon" else item.category.orEmpty().lowercase()

/**
 * Buys [item]: its price comes off the token balance and the item joins the inventory, in one
 * write. With too few tokens nothing changes and a message says how many are missing.
 */
suspend fun buyItem(context: Context, item: ShopItem): Boolean {
    var missing = 0
    AppPrefs.getDataStore3(context).edit { prefs ->
        val balance = prefs.coins
        if (balance < item.price) {
            missing = item.price - balance
            return@edit
        }
        val inventory = prefs[AppPrefs.userInventoryObjectKey]
            ?.let { runCatching { AppPrefs.gson.fromJson(it, UserInventory::class.java) }.getOrNull() } ?: UserInventory()
        val bought = Item(name = item.name, category = inventoryCategory(item), description = item.description)
        prefs[AppPrefs.userTokensKey] = balance - item.price
        prefs[AppPrefs.userInventoryObjectKey] = AppPrefs.gson.toJson(inventory.copy(ownedItems = inventory.ownedItems + bought))
    }
    val message = if (missing > 0) "You need $missing more tokens for ${item.name}." else "${item.name} is yours!"
    withContext(Dispatchers.Main) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    return missing == 0
}

/** A category tab; the selected one is highlighted. */
@Composable
fun CategoryTab(name: String, selected: String?, onClick: () -> Unit) {
    val isSelected = name == selected
    Text(
        text = name,
        color = if (isSelected) Color.Black else Color.White,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier
            .background(if (isSelected) Color(0xFFFFD54F) else Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}

/** One cell of the item grid. */
@Composable
fun ItemTile(item: ShopItem, isSelected: Boolean, onSelect: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .border(2.dp, if (isSelected) Color.Yellow else Color.White, RoundedCornerShape(6.dp))
            .clickable(onClick = onSelect)
            .padding(6.dp)
    ) {
        Image(painter = painterResource(item.imageRes), contentDescription = item.name, modifier = Modifier.weight(1f))
        Text(item.name, fontSize = 12.sp, color = Color.White)
    }
}

/** The selected item: its name, price, level and text, and the button that buys it. */
@Composable
fun SelectedItemStats(item: ShopItem?, onBuy: (ShopItem) -> Unit) {
    if (item == null) {
        Text("Tap an item to see it.", fontSize = 14.sp, color = Color.LightGray)
        return
    }
    Text(item.name, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
    Text("Price: ${item.price} tokens", fontSize = 14.sp, color = Color.LightGray)
    Text("Level ${item.requiredLevel}", fontSize = 14.sp, color = Color.LightGray)
    item.description?.let { Text(it, fontSize = 12.sp, color = Color.LightGray) }
    Button(onClick = { onBuy(item) }, modifier = Modifier.padding(top = 4.dp)) { Text("Buy") }
}

/** Asks before buying [item]. */
@Composable
fun PurchaseDialog(item: ShopItem, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Buy for ${item.price}") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Buy ${item.name}?") },
        text = { Text("It costs ${item.price} tokens.") }
    )
}
