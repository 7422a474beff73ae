/*
 * One check-in record; city and state may be null, date is a string.
 */
package checkin

import kotlinx.serialization.Serializable

@Serializable(with = CheckInHistoryEntrySerializer::class)
data class CheckInHistoryEntry(
    val fairName: String,
    val date: String,
    val city: String?,
    val state: String?
)
