package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import fair.quest.fairquest.profile_character.UserProfileActivity

class ActivityLifecycleLauncher(
    private val userProfileActivity: UserProfileActivity,
    private val context: UserProfileActivity
) : suspend (CoroutineScope) -> Unit {
    /** As a coroutine block, so the activity can launch it in its lifecycle scope. */
    override suspend fun invoke(scope: CoroutineScope) = launch()

    suspend fun launch() {
        // Loading runs only while the activity is at least STARTED. It is cancelled on stop and
        // started again on the next start.
        userProfileActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PetDataLoader(context, userProfileActivity).load()
        }
    }
}
