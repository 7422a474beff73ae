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
    @JvmField // read as fields by the compiled CharacterInfoWriter
    val name: String,
    @SerialName("character_class")
    @JvmField // read as fields by the compiled CharacterInfoWriter
    val classType: String?,
    @SerialName("character_clan")
    @JvmField // read as fields by the compiled CharacterInfoWriter
    val clan: String?,
    @SerialName("character_alignment")
    @JvmField // read as fields by the compiled CharacterInfoWriter
    val alignment: String?,
    @SerialName("profile_image_url")
    @JvmField // read as fields by the compiled CharacterInfoWriter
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
