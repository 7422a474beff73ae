package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fair.quest.fairquest.profile_character.UserProfileActivity

class ActivityLifecycleLauncher(
    private val userProfileActivity: UserProfileActivity,
    private val context: UserProfileActivity
) {
    suspend fun launch() {
        // Loading runs only while the activity is at least STARTED. It is cancelled on stop and
        // started again on the next start.
        userProfileActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PetDataLoader(context, userProfileActivity).load()
        }
    }
}
