package app.settings

import app.screens.Item

/**
 * The user's inventory ("user_inventory_object"): the items owned, and which item each equipment
 * slot holds.
 */
data class UserInventory(
    val ownedItems: List<Item?> = emptyList(),
    val userCheckboxesStateMap: Map<String, Item?> = emptyMap()
) {
    val items: List<Item?>
        get() = ownedItems
}
