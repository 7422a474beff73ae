package fair.quest.fairquest.vendor_performer

import com.google.gson.annotations.SerializedName

// Individual highlighted showcase item
data class HighlightedShowcaseEntry(
    val id: Long,
    @SerializedName("application_id") val applicationId: Long,
    @SerializedName("is_vendor") val isVendor: Boolean,
    @SerializedName("display_priority") val displayPriority: Int?,
    val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    val website: String?
)
