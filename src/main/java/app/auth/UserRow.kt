package app.auth

import kotlinx.serialization.Serializable

/** The app_users columns that the signed-in user's row sync writes; names are the column names. */
@Serializable
data class UserRow(
    val shop_index: Int,
    val id: String,
    val email: String,
    val google_email: String,
    val fcm_token: String?
)
