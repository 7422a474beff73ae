/*
 * Pairs an application id with its embedded renaissance_fairs record.
 */
package fair.quest.fairquest.vendor_performer

import com.google.gson.annotations.SerializedName

data class VendorPerformerFairLink(
    @SerializedName("application_id") val applicationId: Long,
    @SerializedName("renaissance_fairs") val fair: FairNameWrapper
)
