/*
 * Moves location samples queued on the device to the remote "fair_locations" table for the
 * signed-in user, as a background job. It reads the pending samples, turns each into a LocationLog
 * row, inserts them all in one call, and then clears exactly those samples. Any problem ends the
 * job as a failure without clearing, so the samples stay queued.
 */
package fair.quest.fairquest.locationloggs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.LocationLog
import location.readPendingLocations
import location.clearPendingLocations

class FairLocationUploader(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result { return try {
        val supabase = SupabaseHolder.client
        // Without a signed-in user there is no user id to attach, so the job fails and leaves the
        // queue untouched.
        val user = supabase.auth.currentUserOrNull() ?: return Result.failure()

        val samples = withContext(Dispatchers.IO) {
            readPendingLocations(applicationContext)
        }

        // An empty queue finishes as success without any network call.
        if (samples.isEmpty()) {
            return Result.success()
        }

        // Every row is marked inside the fair and keeps the timestamp recorded when the sample was
        // queued.
        val rows = samples.map { sample ->
            LocationLog(
                user_id = user.id,
                latitude = sample.latitude,
                longitude = sample.longitude,
                is_inside_fair = true,
                timestamp = sample.timestamp
            )
        }

        supabase.postgrest.from("fair_locations")
            .insert(rows) { }
        // Clearing runs only after the insert returns, and only for the samples just sent, so
        // samples added meanwhile remain queued.
        clearPendingLocations(applicationContext, samples)

        Result.success()
    } catch (e: Exception) {
        Result.failure()
    } }
}
