/*
 * Draws the inventory screen: it reads UserInventory from InventoryStore, derives stats with
 * ItemStatsCalculator and shows a profile picture ringed by four gear slots. Tapping a slot stores
 * a category in selectedCategory, and that state opens a dialog listing the inventory items of
 * that category. Equip in the dialog writes one entry of userCheckboxesStateMap through
 * updateData, and the screen redraws when the store emits again. The profile picture comes from a
 * CharacterProfile state that loadUserId is given once when the screen starts. Below the stats,
 * all items appear in one horizontal row per category.
 */
package app.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import fair.quest.fairquest.R
import app.settings.UserInventory
import app.dialogs.InfoDialog
import app.image.loadImagePainter
import app.profile.CharacterProfile
import app.screens.UserDataStore
import stats.ItemStatsCalculator
import kotlinx.coroutines.launch

/**
 * Stacks the profile picture and four slot buttons in one 200dp box. Each slot reports a fixed
 * index to onSlotClick, and InventoryScreen turns that index back into a category name.
 */
@Composable
fun EquipmentSlotLayout(
    userProfileImageUrl: String?,
    userInventory: UserInventory,
    onSlotClick: (index: Int) -> Unit
) {
    Box(
        modifier = Modifier
            .size(200.dp),
        contentAlignment = Alignment.Center
    ) {
        // A URL that is non-null and not blank is loaded through loadImagePainter, and anything
        // else falls back to the bundled drawable. Both cases crop to the same 140dp circle, which
        // leaves a margin in the 200dp box for the slots at its edges.
        if (userProfileImageUrl !== null && !userProfileImageUrl.isNullOrBlank()) {
            Image(
                painter = loadImagePainter(userProfileImageUrl),
                contentDescription = "Profile",
                modifier = Modifier
                    .size(140.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color.Gray, CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.rule),
                contentDescription = "Profile",
                modifier = Modifier
                    .size(140.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color.Gray, CircleShape),
                contentScale = ContentScale.Crop
            )
        }

        // The indices do not follow drawing order: top is 1, start is 2, end is 3 and bottom is 0.
        // They must match the when in InventoryScreen, where for example the left "W" slot sends 2
        // and this becomes "weapon".
        GearSlot(kind = "H", alignment = Alignment.TopCenter) { onSlotClick(1) }
        GearSlot(kind = "W", alignment = Alignment.CenterStart) { onSlotClick(2) }
        GearSlot(kind = "M", alignment = Alignment.CenterEnd) { onSlotClick(3) }
        GearSlot(kind = "A", alignment = Alignment.BottomCenter) { onSlotClick(0) }
    }
}

/**
 * The outer Box fills the parent only to place the circle at the given alignment. Only the inner
 * 36dp circle carries the click handler.
 */
@Composable
fun GearSlot(
    kind: String,
    alignment: Alignment,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = alignment
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color(0xFFEEEEEE))
                .border(1.dp, Color.Black, CircleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(text = kind, color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun InventoryScreen(navController: NavHostController) {
    val context = LocalContext.current
    // remember keeps one store instance across recompositions, so collectAsState keeps reading the
    // same flow instead of starting over each time.
    val userDataStore = remember { InventoryStore(context) }
    // Until the store emits, the screen renders a default UserInventory, so stats and item lists
    // start from that empty state.
    val userInventory by userDataStore.data.collectAsState(initial = UserInventory())
    // Stats are recomputed on every recomposition from whatever inventory is current and are not
    // cached, so each new emission from the store is reflected at once.
    val currentStats = ItemStatsCalculator.calculate(userInventory)
    val scope = rememberCoroutineScope()

    // selected category for the dialog when a slot is clicked
    val selectedCategory = remember { mutableStateOf<String?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.inventorybg4),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The placeholder profile has a null image URL, so EquipmentSlotLayout shows the
            // bundled drawable until this state holds a profile with a usable URL.
            var userProfileState = remember {
                mutableStateOf(
                    CharacterProfile(
                        "N/A",
                        "Unknown",
                        "Unknown",
                        "Unknown",
                        null
                    )
                )
            }

            // With Unit as key the effect starts once when this part enters composition and does
            // not rerun on recomposition. It is cancelled if the screen leaves composition.
            LaunchedEffect(Unit) {
                loadUserId(context = context, outCharacterProfile = userProfileState)
            }

            // ===== Top Equipment Slot Layout =====
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                EquipmentSlotLayout(
                    userProfileImageUrl = userProfileState.value.profileImageUrl,
                    userInventory = userInventory,
                    onSlotClick = { index ->
                        selectedCategory.value = when (index) {
                            0 -> "armor"
                            1 -> "helmet"
                            2 -> "weapon"
                            3 -> "magic"
                            else -> null
                        }
                    }
                )
            }

            Spacer(Modifier.height(16.dp))


            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(0.1f), RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    "Stats",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                StatText("Attack", currentStats.attack)
                StatText("Defense", currentStats.defense)
                StatText("Magic", currentStats.magic)
                StatText("Health", currentStats.health)
                StatText("Mana", currentStats.mana)
                // The crit chance is scaled to a percent and truncated, not rounded, so 0.257
                // shows as 25.
                StatText("Crit Chance", (currentStats.critChance * 100).toInt())
            }

            Spacer(Modifier.height(12.dp))

            Divider(thickness = 1.dp, color = Color.Gray)

            Spacer(Modifier.height(12.dp))
            // Info dialog for this screen
            val showDialog = remember { mutableStateOf(false) }
            // While showDialog is true the info dialog is shown, and both of its callbacks set it
            // back to false.
            if (showDialog.value) {
                InfoDialog(
                    "InventoryScreen",
                    { showDialog.value = false },
                    { showDialog.value = false }
                )
            }

            // show selection dialog when a gear slot is tapped
            selectedCategory.value?.let { category ->
                val itemsForCategory = userInventory.items
                    .filter { item ->
                        when (category) {
                            "helmet" -> item!!.category == "helmet"
                            "weapon" -> item!!.category == "weapon"
                            "armor" -> item!!.category == "armor"
                            "magic" -> item!!.category == "magic"
                            else -> false
                        }
                    }

                // The dialog has an empty confirm button, so it closes only through dismissal or
                // an Equip tap. Its list holds only items whose category string equals the
                // selected one exactly, and a category with no matches shows the message below.
                AlertDialog(
                    onDismissRequest = { selectedCategory.value = null },
                    confirmButton = {},
                    title = { Text(category) },
                    text = {
                        if (itemsForCategory.isEmpty()) {
                            Text("No items in this category.")
                        } else {
                            Column(modifier = Modifier.padding(8.dp)) {
                                // A plain Column composes every matching item at once, with no
                                // lazy loading, so a long category builds all of its rows
                                // together.
                                itemsForCategory.forEach { item ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 6.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Column(modifier = Modifier.weight(1f)) {
                                            // A null item still gets a row, with "Unnamed" as its
                                            // name and an empty description.
                                            Text(text = item?.name ?: "Unnamed", fontWeight = FontWeight.SemiBold)
                                            Text(text = item?.description.orEmpty(), fontSize = 12.sp)
                                        }
                                        // Equip copies the stored map, replaces only the entry
                                        // keyed by the dialog's category and keeps every other
                                        // slot. Only that entry is written, onto the prefs read
                                        // inside updateData, so slots equipped meanwhile stay.
                                        Button(onClick = {
                                            // Equip item to the appropriate slot
                                            val newCheckboxStates = userInventory.userCheckboxesStateMap.toMutableMap()
                                            when (category) {
                                                "armor" -> newCheckboxStates["armor"] = item
                                                "helmet" -> newCheckboxStates["helmet"] = item
                                                "weapon" -> newCheckboxStates["weapon"] = item
                                                "magic" -> newCheckboxStates["magic"] = item
                                            }
                                            // persist
                                            scope.launch {
                                                // The write runs in the screen's coroutine scope,
                                                // and the dialog closes at once without waiting for
                                                // it. The stats and list update only when the store
                                                // emits the new UserInventory.
                                                userDataStore.updateData { prefs ->
                                                    prefs.copy(userCheckboxesStateMap = prefs.userCheckboxesStateMap + newCheckboxStates.filterKeys { it == category })
                                                }
                                            }
                                            selectedCategory.value = null
                                        }) {
                                            Text("Equip")
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            }

            // The full item list is used here without the category filter from the dialog.
            val namedItems = userInventory.items

            // groupBy keeps categories in the order they first appear. Items [weapon A, armor B,
            // weapon C] give weapon to [A, C], then armor to [B].
            val grouped = namedItems.groupBy { it!!.category }

            grouped.forEach { (category, collectionOfItems) ->
                if (collectionOfItems.isNotEmpty()) {
                    // Only the first character is uppercased for the heading, so "weapon" is shown
                    // as "Weapon".
                    Text(
                        text = category.replaceFirstChar { it.uppercase() },
                        fontWeight = FontWeight.SemiBold
                    )

                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Cells have no key, so each one is identified by its position in the
                        // category's list.
                        items(collectionOfItems) { item ->
                            val isSelected = false
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 6.dp, vertical = 6.dp)
                                    .size(76.dp)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(
                                        if (isSelected) Color(0xFFFFF59D) else Color.Transparent,
                                        RoundedCornerShape(10.dp)
                                    )
                                    .border(
                                        2.dp,
                                        if (isSelected) Color.Black else Color.Transparent,
                                        RoundedCornerShape(10.dp)
                                    )
                                    .clickable { },
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // Items with a null name are labeled "Unknown Item" here,
                                    // while the dialog labels them "Unnamed".
                                    Text(
                                        text = item?.name ?: "Unknown Item",
                                        color = Color.Black,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }

        }
    }
}

/**
 * Joins the label and the integer with a colon, so ("Attack", 12) shows "Attack: 12".
 */
@Composable
fun StatText(label: String, value: Int) {
    Text(
        text = "$label: $value",
        fontSize = 14.sp,
        color = Color.DarkGray
    )
}
