package fair.quest.fairquest.vendor_performer.vendor_performer_profile

// --- DATA MODELS ---
data class VendorPerformerProfile(
    val id: Long,
    val applicationType: Boolean,
    val tier: String,
    val businessName: String,
    val description: String?,
    val vendorType: String?,
    val contactName: String?,
    val contactEmail: String?,
    val website: String?,
    val photoUrl: String?,
    val approvalStatus: String
)
