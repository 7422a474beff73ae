/*
 * Serializable user record for upload, with property names that equal the snake_case keys. The
 * last three default to null, so decoding accepts input without them.
 */
package app.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fair.quest.fairquest.profile_character.SupabaseUserUpload")
data class SupabaseUserUpload(
    val id: String,
    val username: String,

    val character_class: String,

    val character_clan: String,

    val character_alignment: String,

    val profile_image_url: String?,

    val email: String,
    val level: Int,

    val last_login: String? = null,

    val account_type: String? = null,

    val app_link_sent: Boolean? = null
)
