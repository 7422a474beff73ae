/*
 * Sets the dev mode preference inside a single DataStore edit transaction.
 */
package app.screens

import android.content.Context
import androidx.datastore.preferences.core.edit

suspend fun enableDevMode(context: Context) {
    UserDataStore.getDataStore3(context).edit { preferences ->
        setDevModeOn(preferences)
    }
}
