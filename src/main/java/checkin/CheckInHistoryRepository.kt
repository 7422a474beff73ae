/*
 * Reads the check-in history, stored as one string under a preference key, and decodes it with
 * JsonCodec into a list of entries.
 */
package checkin

import android.content.Context

import app.prefs.PreferenceKeys
import app.screens.AppPrefs

import json.JsonCodec

import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer

// --- Repository ---
object CheckInHistoryRepository {
    private val historyKey = PreferenceKeys.stringKey("checkin_history")

    suspend fun loadHistory(context: Context): List<CheckInHistoryEntry> {
        val prefs3 = AppPrefs.getDataStore3(context).data.first()
        // With no stored value, the result is an empty list.
        val raw = prefs3[historyKey] ?: return emptyList()
        return JsonCodec.decode(raw, ListSerializer(CheckInHistoryEntry.serializer()))
    }
}
