/*
 * Copies the coins value from the user data store into a Compose state on every emission.
 */
package shop

import android.content.Context
import androidx.compose.runtime.MutableState
import app.screens.UserDataStore

suspend fun collectStoreData(
    context: Context,
    coinsState: MutableState<Int>
) {
    val storeData = UserDataStore.getDataStore(context).data
    // collect keeps running while the store emits, so this call suspends until its coroutine is
    // cancelled.
    storeData.collect { store ->
        coinsState.value = store.coins
    }
}
