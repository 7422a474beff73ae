/*
 * Runs one check-in attempt. It resolves the current fair list to a location result on the IO
 * dispatcher, then acts on it in the caller's context. A FairLocation is saved to preferences, and
 * when its fair id is nonzero that id is also stored and opened in CheckInResultsActivity.
 * TooFarResult, GpsUnavailableResult and any other result only show a toast.
 */
package app.checkin.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.MutablePreferences
import app.location.FairLocation
import app.location.FairLocationLookup
import app.location.GpsUnavailableResult
import app.location.TooFarResult
import app.screens.UserDataStore
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckInCoroutine(
    context: Context,
    dataStore: DataStore<Preferences>,
    fairsState: MutableState<List<Fair>>
) {
    val currentFairs = fairsState.value
    // Only the lookup runs on IO; the toasts and startActivity below resume on the caller's
    // dispatcher.
    val result = withContext(Dispatchers.IO) {
        FairLocationLookup(context, currentFairs)
    }
    when (result) {
            is FairLocation -> {
                // The preference write is awaited before anything else, so it has finished before
                // the toasts and the results screen.
                dataStore.edit(CheckInSaveCoroutine(result, null) as suspend (MutablePreferences) -> Unit)
                // Id 0 counts as invalid: it is not stored, and the user sees the points toast
                // followed by the invalid-id toast instead of the results screen.
                if (result.fair.id != 0) {
                    UserDataStore.saveCheckedInId(context, result.fair.id)
                }
            val fair = result.fair
            Toast.makeText(context, "✅ You earned ${result.points} points!", Toast.LENGTH_LONG).show()
            if (fair.id != 0) {
                val intent = android.content.Intent(context, CheckInResultsActivity::class.java).apply {
                    // Needed because context may not be an Activity, for example when this runs
                    // from a launched coroutine holding an application context.
                    addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("FAIR_ID", fair.id)
                }
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "\u26A0\uFE0F Fair ID is invalid. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
        is TooFarResult -> {
            Toast.makeText(context, "📍 Too far from any fair.", Toast.LENGTH_SHORT).show()
        }
        is GpsUnavailableResult -> {
            Toast.makeText(context, "\u26A0\uFE0F GPS unavailable.", Toast.LENGTH_SHORT).show()
        }
        else -> {
            Toast.makeText(context, "❌ Unknown error occurred.", Toast.LENGTH_SHORT).show()
        }
    }
}
