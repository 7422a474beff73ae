package inventory

import app.settings.UserInventory

/** The player's purse and kit as the shop sees them: the token balance and the inventory. */
data class StoreData(val coins: Int = 0, val inventory: UserInventory = UserInventory())
