package app.inventory

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import app.feedback.UpstreamFlowCollector
import app.screens.UserDataStore
import app.settings.UserInventory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The player's inventory as a store of its own: the UserInventory JSON kept under
 * "user_inventory_object" in the "user_profile" store (a missing or bad value reads as an empty
 * inventory).
 */
class InventoryStore(private val context: Context) : DataStore<UserInventory> {
    @Suppress("UNCHECKED_CAST")
    override val data: Flow<UserInventory>
        get() = UpstreamFlowCollector(UserDataStore.getDataStore3(context).data, 16) as Flow<UserInventory>

    override suspend fun updateData(transform: suspend (t: UserInventory) -> UserInventory): UserInventory {
        var result: UserInventory? = null
        UserDataStore.getDataStore3(context).edit { prefs ->
            val current = (UpstreamFlowCollector(kotlinx.coroutines.flow.flowOf(prefs), 16) as Flow<*>).first() as UserInventory
            val updated = transform(current)
            prefs[UserDataStore.userInventoryObjectKey] = UserDataStore.gson.toJson(updated)
            result = updated
        }
        return result!!
    }
}
