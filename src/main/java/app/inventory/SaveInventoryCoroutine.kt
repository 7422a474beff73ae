/*
 * Serializes a UserInventory to JSON with Gson and writes it under one preferences key in a
 * DataStore. The public wrapper returns a lambda that can be passed straight to
 * CoroutineScope.launch.
 */
package app.inventory

import android.content.Context

import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.CoroutineScope
import app.screens.UserDataStore

import app.settings.UserInventory

import com.google.gson.Gson

private suspend fun saveInventoryCoroutine(

    context: Context,

    settings: UserInventory

) {

    val gson = Gson()

    val json = gson.toJson(settings)

    // store the JSON in the preferences DataStore

    UserDataStore.getDataStore3(context).edit {

        // edit applies this transform atomically, and the new string replaces any earlier value
        // stored under the key.
        it[UserDataStore.userInventoryObjectKey] = json

    }

}

/** [saveInventoryCoroutine] as a coroutine body to launch. */
fun SaveInventoryCoroutine(context: Context, settings: UserInventory): suspend CoroutineScope.() -> Unit = {
    saveInventoryCoroutine(context, settings)
}
