/*
 * Copies the signed-in user's locally stored points, tokens and level to the app_users table as a
 * background WorkManager job. doWork takes the user id from the Supabase session, reads one value
 * from each UserDataStore flow, then upserts a single row keyed by that id. If there is no
 * session, the work fails; if the upsert throws, WorkManager is asked to retry.
 */
package fair.quest.fairquest.profile_character

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Returning
import kotlinx.coroutines.flow.first
import app.screens.UserDataStore

class ProfileSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        // Failure rather than retry means WorkManager does not rerun this job while nobody is
        // signed in.
        val userId = SupabaseHolder.client.auth.currentUserOrNull()?.id ?: return Result.failure()

        // Read current local fields (Flow<Int>)
        val points = UserDataStore.getCheckInPointsFlow(context).first()
        // first() takes the current value and stops collecting, so each field is a one-time
        // snapshot.
        val tokens = UserDataStore.getTokensFlow(context).first()
        val level = UserDataStore.getLevelFlow(context).first()

        return try {
            // Upsert minimal fields for the signed-in user
            SupabaseHolder.client.postgrest.from("app_users")
                .upsert(
                    values = listOf(
                        jsonObjectOf(
                            "id" to userId,
                            "points" to points,
                            "tokens" to tokens,
                            "level" to level,
                            "last_login" to "now()"
                        )
                    ),
                    request = { select() }
                )

            Result.success()
        } catch (t: Throwable) {
            // Retry hands rescheduling to WorkManager, which reruns the whole job, reading the
            // local values again.
            Result.retry()
        }
    }

    /** The sync under the name its compiled continuation (app.profile.WorkerContinuation) resumes. */
    suspend fun syncProfile(): Result = doWork()
}
