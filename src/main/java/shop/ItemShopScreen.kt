/*
 * Renders an item shop: a background image, a row of category tabs, a three-column grid of shop
 * items and two stat panels, with a purchase dialog on top. Shop items and store data each load
 * once through callbacks that write Compose state, and those writes drive recomposition. Clicking
 * an unlocked grid cell stores the item in selectedShopItem, which the right panel shows. That
 * panel's callback copies the item into selectedItem and opens PurchaseDialog, whose confirm
 * launches buyItem on the screen's coroutine scope and stores its result in isPurchased. StatLine
 * draws one labelled value row for the left panel.
 */
package shop

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fair.quest.fairquest.R
import inventory.StoreData
import stats.ItemStatsCalculator
import kotlinx.coroutines.launch

/**
 * Keeps all screen state in remember blocks, so the state survives recomposition but resets when
 * the screen leaves composition. playerLevel decides which grid items are locked.
 */
@Composable
fun ItemShopScreen(playerLevel: Int, playerCoins: Int) {
    // The scope is tied to this composition, so the purchase coroutine launched from it is
    // cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    var store by remember { mutableStateOf(StoreData()) }
    var showDialog by remember { mutableStateOf(false) }
    // Holds the item the purchase dialog acts on. Only the right panel's callback sets it; it is
    // separate from selectedShopItem, which the grid sets.
    var selectedItem by remember { mutableStateOf<Any?>(null) }
    val context = LocalContext.current
    val calculatedStats = ItemStatsCalculator.calculateStats(store)
    // Holds the result of the last buyItem call. Every grid click clears it, so a new selection
    // starts unpurchased.
    var isPurchased by remember { mutableStateOf(false) }
    val categories = listOf("Sword", "Armor", "Magic", "Helmet", "Shield")
    // Starts as "All", which the filter below treats as showing every category. The tabs only ever
    // set a category name from categories.
    var selectedCategory by remember { mutableStateOf<String?>("All") }
    // Kept as a MutableState object rather than a delegated var so it can be passed to
    // requireNoSelectedItem, which reads its value.
    val selectedShopItem = remember { mutableStateOf<Any?>(null) }

    // Recomputed on every recomposition from the current store, so it follows store as soon as
    // loadStoreData replaces it.
    val stats = ItemStatsCalculator.calculateStats(store)

    // ✅ Load shop items
    var shopItems by remember { mutableStateOf<List<ShopItem>>(emptyList()) }
    // The key true never changes, so the load runs once when the screen enters composition, not on
    // each recomposition. Writing shopItems from the callback triggers the recomposition that
    // fills the grid.
    LaunchedEffect(true) {
        loadShopItems(context) { itemList ->
            shopItems = itemList
        }
    }

    // filtering based on selectedCategory
    val filteredItems = shopItems.filter {
        // The "All" value keeps every item. Otherwise the category must match exactly, case
        // included.
        it.category == selectedCategory || selectedCategory == "All"
    }
    // Orders by category, then required level, then name. All Armor items come before any Sword
    // item because strings compare alphabetically. Two level 2 Sword items named "Blade" and "Axe"
    // follow every level 1 Sword and appear as Axe, Blade.
    val sortedItems = filteredItems.sortedWith(
        compareBy({ it.category }, { it.requiredLevel }, { it.name })
    )

    // ✅ Load store data
    LaunchedEffect(true) {
        // Runs once, for the same reason as the item load. Until the callback replaces store,
        // the stats panel shows values computed from a default StoreData.
        loadStoreData(context) { storeData ->
            store = storeData
        }
    }

    // ✅ Layout
    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {
        // Background
        Image(
            painter = painterResource(R.drawable.bg_itemshop),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        Column (modifier = Modifier.fillMaxSize().background(Color.Transparent).padding(8.dp)) {

        // 📜 Category Tabs
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each tab receives the current selection so it can style itself. Its click sets
            // selectedCategory, which re-runs the filter above on the next recomposition.
            items<String>(categories) { name ->
                CategoryTab(name, selectedCategory) {
                    selectedCategory = name
                }
            }
        }
            Spacer(modifier = Modifier.height(8.dp))
        // 📜 Item Grid
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxWidth().weight(1.4f),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)

                    ) {
                        items<ShopItem>(sortedItems) { item ->

                            // Items above the player's level cannot be selected
                            val isLocked = item.requiredLevel > playerLevel

                            // Each cell runs its own endless transition, so every cell pulses,
                            // locked or not. The border fades from white to yellow over 1000 ms
                            // and then back.
                            val infiniteTransition = rememberInfiniteTransition()
                            val colorAnim by infiniteTransition.animateColor(
                                initialValue = Color.White,
                                targetValue = Color.Yellow,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(1000),
                                    repeatMode = RepeatMode.Reverse
                                )
                            )

                            // aspectRatio(1f) combined with fillMaxWidth makes each cell a square
                            // as wide as its grid column.
                            Surface(
                                shape = RoundedCornerShape(6.dp),
                                color = Color.Transparent,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .clickable(enabled = !isLocked) {
                                        selectedShopItem.value = item
                                        // Clears the flag so the post-purchase check below does
                                        // not run for the newly chosen item.
                                        isPurchased = false
                                    }
                                    .then(
                                        Modifier.border(
                                            2.dp,
                                            colorAnim,
                                            RoundedCornerShape(6.dp)
                                        )
                                    ),


                            ) {
                                Box(
                                    contentAlignment = Alignment.Center,
                                    modifier = Modifier.padding(6.dp)
                                ) {
                                    Column {
                                        Image(
                                            painter = painterResource(item.imageRes),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(4.dp),
                                            contentScale = ContentScale.Crop
                                        )
                                    }

                                }

                            }
                        }
                    }
                    // ✅ Selected item check after a purchase
                    if (isPurchased) {
                        // Runs on each recomposition while isPurchased is true. It only reads the
                        // selection and does not clear it.
                        requireNoSelectedItem(selectedShopItem)
                    }

                    // ✅ Stats Panel Section
                    Spacer(modifier = Modifier.height(6.dp))

                    // The grid has weight 1.4 and this row has weight 1. Of the height left after
                    // the tabs and spacers, the grid takes 1.4/2.4, about 58%, and this row about
                    // 42%.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth().weight(1f)
                            .padding(horizontal = 4.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Left Popup: Player Stats
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp))
                                .padding(12.dp)
                        ) {
                                Text("Your Stats", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                // Each of these checks runs on every recomposition of this column
                                // and changes no state.
                                requireNoSelectedItem(selectedShopItem)
                                StatLine("Attack", stats.attack)
                                requireNoSelectedItem(selectedShopItem)
                                StatLine("Defense", stats.defense)
                                requireNoSelectedItem(selectedShopItem)
                                StatLine("Magic", stats.magic)
                                requireNoSelectedItem(selectedShopItem)
                                StatLine("Health", stats.health)
                                requireNoSelectedItem(selectedShopItem)
                                StatLine("Mana", stats.mana)
                                // Scales critRate by 100 and truncates toward zero, so 0.157
                                // becomes 15.7 and then 15.
                                val critRatePercentage = (stats.critRate * 100).toInt()
                                requireNoSelectedItem(selectedShopItem)
                                StatLine("Crit", critRatePercentage)
                        }

                        Spacer(modifier = Modifier.width(5.dp))

                        // Right Popup: Item Stats
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp))
                                .padding(12.dp)
                        ) {
                                Text("Item Stats", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                // A null selection is passed through as null. The callback sets
                                // both selectedItem and showDialog, which makes the dialog
                                // condition below true on the next recomposition.
                                SelectedItemStats(selectedShopItem.value as ShopItem?) { item -> selectedItem = item; showDialog = true }

                        }
                    }

            }
        }

    // Composed after the Box, so the dialog is drawn last.
    if (showDialog && selectedItem != null) {
        // Confirm hides the dialog before launching buyItem, so the purchase runs after the dialog
        // closes, and isPurchased is written when buyItem returns. Dismiss only hides the dialog
        // and leaves selectedItem set.
        PurchaseDialog(selectedItem as ShopItem, onConfirm = { showDialog = false; coroutineScope.launch { isPurchased = buyItem(context, selectedItem as ShopItem) } }, onDismiss = { showDialog = false })
    }
    }

// Checks that the selection, if any, is a shop item
fun requireNoSelectedItem(selectedItem: MutableState<Any?>) {
    // The cast's result is discarded. Its only effect is to throw ClassCastException when a
    // non-null value is not a ShopItem; a null value passes.
    if (selectedItem.value != null) {
        selectedItem.value as ShopItem
    }
}

/**
 * Draws one "label: value" line and shows the value as given, with no formatting.
 */
@Composable
fun StatLine(label: String, value: Int) {
    // Only the exact labels "Attack" and "Defense" get the grey rounded background.
    val highlight = label == "Attack" || label == "Defense"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
    ) {
            // Passing a plain Modifier to then adds nothing, so unhighlighted rows have no
            // background and no inner padding.
            Row(
                modifier = Modifier
                    .then(
                        if (highlight) Modifier
                            .background(Color.Gray.copy(alpha = 0.4f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                        else Modifier
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "$label: $value",
                    color = Color.LightGray,
                    fontSize = 18.sp
                )
            }
    }
}
