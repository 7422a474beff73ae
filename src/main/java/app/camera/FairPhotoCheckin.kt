package app.camera

import kotlinx.serialization.Serializable

/**
 * Property names serialize unchanged, so the snake_case keys appear as written.
 */
@Serializable
data class FairPhotoCheckin(
    val user_id: String,
    val fair_id: Int,
    val image_url: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val label: String,
    val verified: Boolean = false
) {
    /** The row as the photo check-in names its parts: the uploaded image's URL and the quest step. */
    constructor(userId: String, fairId: Int, imageUrl: String, latitude: Double?, longitude: Double?, label: String) :
        this(user_id = userId, fair_id = fairId, image_url = imageUrl, latitude = latitude, longitude = longitude, label = label)
}
