package fair.quest.fairquest.vendor_performer.vendor_performer_profile

import com.google.gson.annotations.SerializedName

/**
 * A fair an application takes part in: a vendor_application_fairs row (fair and its dates) or a
 * renaissance_fairs name; the columns a query does not select stay null.
 */
data class RenaissanceFair(
    @SerializedName("fair_id") val fairId: Int? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    val name: String
)
