package app.checkin.ui

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import app.screens.AppScreens
import kotlinx.coroutines.flow.first

suspend fun CheckedInFairIdLoader(context: Context): Int {
    val key = intPreferencesKey("checked_in_fair_id")
    val pref = AppScreens.dataStore(context)
    // Reads a single snapshot and returns -1 when no fair id has been stored.
    return pref.data.first()[key] ?: -1
}
