/*
 * Serializable payload pairing a user id with a messaging token, sent as one app_users row.
 */
package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fair.quest.fairquest.messaging_servises.AppUserUpsert")
data class AppUserUpsert(
    val id: String,
    val fcm_token: String
)
