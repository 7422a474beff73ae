/*
 * Gson-mapped row for a highlighted vendor or performer; name, image and website may be null.
 */
package fair.quest.fairquest.vendor_performer

import com.google.gson.annotations.SerializedName

data class HighlightedVendorPerformer(
    @SerializedName("application_id") val applicationId: Long,
    @SerializedName("is_vendor") val isVendor: Boolean,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("website") val website: String?
)
