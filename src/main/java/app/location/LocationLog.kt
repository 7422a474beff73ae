/*
 * Serializable location row; is_inside_fair defaults to false and timestamp may be omitted.
 */
package app.location

import kotlinx.serialization.Serializable

@Serializable
data class LocationLog(
    val user_id: String,
    val latitude: Double,
    val longitude: Double,
    val is_inside_fair: Boolean = false,
    val timestamp: String? = null
)
