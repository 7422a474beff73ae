/*
 * Applies one AddTokensSuspend edit to the getDataStore3 store, then, once that write returns,
 * shows a toast announcing 1000 tokens.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import app.screens.AddTokensSuspend
import app.screens.UserDataStore

suspend fun grantTokenReward(context: Context) {
    UserDataStore.getDataStore3(context).edit(AddTokensSuspend(2, null))
    Toast.makeText(context, "+1000 Tokens added!", Toast.LENGTH_SHORT).show()
}
