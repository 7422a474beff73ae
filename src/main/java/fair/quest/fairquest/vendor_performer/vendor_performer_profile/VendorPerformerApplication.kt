/*
 * Holds one vendor or performer application decoded by Gson, with each @SerializedName mapping a
 * snake_case JSON key onto a camelCase property.
 */
package fair.quest.fairquest.vendor_performer.vendor_performer_profile

import com.google.gson.annotations.SerializedName

/**
 * Only id, applicationType and name are non-null; every other column may come back null.
 */
data class VendorPerformerApplication(
    @SerializedName("id")
    val id: Long,
    @SerializedName("application_type")
    val applicationType: Boolean,
    @SerializedName("tier")
    val tier: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("photo_url")
    val photoUrl: String?,
    @SerializedName("approval_status")
    val approvalStatus: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("vendor_type")
    val vendorType: String?,
    @SerializedName("contact_name")
    val contactName: String?,
    @SerializedName("contact_email")
    val contactEmail: String?,
    @SerializedName("website")
    val website: String?
)
