package fair.quest.fairquest.vendor_performer

import com.google.gson.annotations.SerializedName

/**
 * Vendor/performer highlight entry payload.
 */
data class VendorPerformerHighlightEntry(
    /** Highlight entry id. */
    val id: Long,
    /** Id of the associated application. */
    @SerializedName("application_id")
    val applicationId: Long,
    /** True when the entry belongs to a vendor application. */
    @SerializedName("is_vendor")
    val isVendor: Boolean,
    /** Ordering priority for highlight display. */
    @SerializedName("display_priority")
    val displayPriority: Int,
    /** Timestamp when the entry was created. */
    @SerializedName("created_at")
    val createdAt: String
)
