package app.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; classType, clan and alignment must be present,
 * even as null.
 */
@Serializable
@SerialName("fair.quest.fairquest.profile_character.CharacterProfile")
data class CharacterProfile(
    val id: String,
    @SerialName("username")
    val name: String,
    @SerialName("character_class")
    val classType: String?,
    @SerialName("character_clan")
    val clan: String?,
    @SerialName("character_alignment")
    val alignment: String?,
    @SerialName("profile_image_url")
    val profileImageUrl: String? = null,
    val level: Int = 1,
    @SerialName("last_login")
    val lastLoginTimestamp: String? = null,
    val email: String = "",
    @SerialName("account_type")
    val accountType: String? = null,
    @SerialName("app_link_sent")
    val appLinkSent: Boolean? = null,
    val tokens: Int = 0,
    val points: Int = 0,
    @SerialName("fcm_token")
    val fcmToken: String? = null
)
