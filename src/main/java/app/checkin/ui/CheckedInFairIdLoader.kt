package app.checkin.ui

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import app.screens.AppPrefs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CheckedInFairIdLoader(context: Context): Int {
    val key = intPreferencesKey("checked_in_fair_id")
    val pref = AppPrefs.dataStore(context)
    // Reads a single snapshot and returns -1 when no fair id has been stored.
    return pref.data.first()[key] ?: -1
}

/** The loader as a coroutine body, for callers that run it with runBlocking or launch. */
class CheckedInFairIdLoader(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = CheckedInFairIdLoader(context)
}
