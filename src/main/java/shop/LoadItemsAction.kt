/*
 * Loads shop items through the data store's caching call and stores the list in the given state.
 */
package shop

import android.content.Context
import androidx.compose.runtime.MutableState
import app.screens.UserDataStore

suspend fun loadItems(context: Context, itemsState: MutableState<List<ShopItem>>) {
    val items = UserDataStore.cacheShopItems(context)
    itemsState.value = items
}
