/*
 * Holds one user's check-in to a fair; location and device info may be null.
 */
package checkin

data class UserCheckInRequest(
    val user_id: String,
    val fair_id: Int,
    val checkin_date: String,
    val latitude: Double?,
    val longitude: Double?,
    val device_info: String?
)
