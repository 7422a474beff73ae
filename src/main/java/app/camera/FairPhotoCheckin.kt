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
)
