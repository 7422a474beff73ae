/*
 * Drives the profile screen from stored data. It combines the level flow, the check-in points flow
 * and a mapped DataStore flow, keeps only the non-null entries of the third, and hands each triple
 * to a mode-0 PetNotificationCollector.
 */
package app.profile

import app.data.MappedFlow
import app.screens.UserDataStore
import fair.quest.fairquest.profile_character.UserProfileActivity
import kotlinx.coroutines.flow.combine

class PetDataLoader(
    private val userProfileActivity: UserProfileActivity,
    private val context: UserProfileActivity
) {
    suspend fun load() {
        // combine waits until every source has emitted once, then re-emits whenever any of them
        // changes.
        val combinedFlow = combine(
            UserDataStore.getLevelFlow(userProfileActivity),
            UserDataStore.getCheckInPointsFlow(userProfileActivity),
            MappedFlow(UserDataStore.getDataStore3(userProfileActivity).data, 10)
        ) { level, xp, inventory ->
            Triple(level, xp, (inventory as? List<*>)?.filterNotNull().orEmpty())
        }
        combinedFlow.collect(PetNotificationCollector(context, 0))

    }
}
