package app.profile

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; classType, clan and alignment must be present,
 * even as null.
 */
@Serializable
data class CharacterProfile(
    val id: String,
    val name: String,
    val classType: String?,
    val clan: String?,
    val alignment: String?,
    val profileImageUrl: String? = null,
    val level: Int = 1,
    val lastLoginTimestamp: String? = null,
    val email: String = "",
    val accountType: String? = null,
    val appLinkSent: Boolean? = null,
    val tokens: Int = 0,
    val points: Int = 0,
    val fcmToken: String? = null
)
