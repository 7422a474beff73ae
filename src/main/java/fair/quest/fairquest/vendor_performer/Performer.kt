/*
 * Gson-mapped showcase row for one performer, tied to its application by applicationId.
 */
package fair.quest.fairquest.vendor_performer

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields without running this constructor, so a missing key leaves its field null
 * rather than the default shown; check the nullable lists and map.
 */
data class Performer(
    val id: String,
    val name: String,
    val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("is_premium") val isPremium: Boolean = false,
    @SerializedName("extra_images") val extraImages: List<String>? = emptyList(),
    @SerializedName("product_links") val productLinks: List<String>? = emptyList(),
    @SerializedName("social_links") val socialLinks: Map<String, String>? = emptyMap(),
    @SerializedName("tags") val tags: List<String>? = emptyList(),
    @SerializedName("special_offer") val specialOffer: String? = null,
    @SerializedName("application_id") val applicationId: Long
)
