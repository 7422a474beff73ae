/*
 * Carries a fair's id and name, with its start and end dates as strings.
 */
package fair.quest.fairquest.vendor_performer

data class FairSummary(
    val id: Int,
    val name: String,
    val startDate: String,
    val endDate: String
)
