package app.camera

import app.screens.UserDataStore
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.serialization.KSerializer

/** The fair of a photo quest, or null when it cannot be loaded. */
suspend fun fetchFair(fairId: Int): Fair? = try {
    fetchFairById(fairId)
} catch (e: Exception) {
    null
}

/** The stored photo path of a quest step (photo_path_{fairId}_{step}), or null. */
suspend fun fetchStepPhoto(fair: Fair, step: String): String? = UserDataStore.getPhotoPath(fair.id, step)

/** FairPhotoCheckin's serializer under the name RouteSerializerHolder uses. */
object FairPhotoCheckinSerializer : KSerializer<FairPhotoCheckin> by FairPhotoCheckin.serializer()
