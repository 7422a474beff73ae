/*
 * Checks the user in at a nearby fair and reports the outcome with a toast. The location lookup
 * runs on the default dispatcher, and its result picks one of four branches. Only the success
 * branch stores the fair id in preferences, sets the shared selected-fair state and queues three
 * profile syncs that need a network. Callers observe selectedFair to learn which fair was checked
 * into.
 */
package app.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.location.FairLocationResult
import app.location.locateFair
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.profile_character.ProfileSyncWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FairCheckInCoroutine(
    private val context: Context,
    private val fairs: List<Fair>,
    private val selectedFair: MutableState<Fair?>
) : suspend (CoroutineScope) -> Unit {

    /** The check-in as a coroutine block, as FairCheckInLauncher launches it for a fetched fair list. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Only the lookup leaves the caller's dispatcher; withContext returns to the caller's
        // context, so the toasts and state writes below run there.
        val result = withContext(Dispatchers.Default) {
            locateFair(context, fairs)
        }

        when (result) {
            is FairLocationResult.Success -> {
                val fair = result.fair
                val fairId = fair.id
                val profileUpdate = SaveCheckedInFairId(fairId)
                // The suspending preference edit finishes before the state changes, so the stored
                // id is already in place when the UI reacts to selectedFair.
                getDataStore3(context).edit(profileUpdate)
                selectedFair.value = fair
                Toast.makeText(context, "✅ You earned ${result.points} points!", Toast.LENGTH_LONG)
                    .show()

                // Sync the profile now, and once more after 6 and after 12 hours
                val workManager = WorkManager.getInstance(context)
                // All three requests share this constraint, so none of them runs until some
                // network connection is available.
                val syncConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val immediateSync = OneTimeWorkRequestBuilder<ProfileSyncWorker>()
                    .setConstraints(syncConstraints)
                    .build()

                val sync6h = OneTimeWorkRequestBuilder<ProfileSyncWorker>()
                    .setConstraints(syncConstraints)
                    .setInitialDelay(6, TimeUnit.HOURS)
                    .build()

                val sync12h = OneTimeWorkRequestBuilder<ProfileSyncWorker>()
                    .setConstraints(syncConstraints)
                    .setInitialDelay(12, TimeUnit.HOURS)
                    .build()

                // REPLACE cancels a pending immediate sync from an earlier check-in and queues
                // this one, so two quick check-ins still give only one immediate run.
                workManager.beginUniqueWork(
                    "sync_profile_immediate",
                    ExistingWorkPolicy.REPLACE,
                    immediateSync
                ).enqueue()

                // KEEP leaves an existing pending 6-hour sync in place: if a second check-in comes
                // at hour 2, the sync still runs at hour 6, not hour 8.
                workManager.beginUniqueWork(
                    "sync_profile_6h",
                    ExistingWorkPolicy.KEEP,
                    sync6h
                ).enqueue()

                // Same rule as the 6-hour sync, so the first check-in's 12-hour schedule stands.
                workManager.beginUniqueWork(
                    "sync_profile_12h",
                    ExistingWorkPolicy.KEEP,
                    sync12h
                ).enqueue()
            }

            is FairLocationResult.GpsUnavailable -> {
                Toast.makeText(context, "⚠️ GPS unavailable.", Toast.LENGTH_SHORT).show()
            }

            is FairLocationResult.TooFar -> {
                Toast.makeText(context, "📍 Too far from any fair.", Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(context, "❌ Unknown error occurred.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
