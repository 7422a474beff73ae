package app.bookmarks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of user_calendar_bookmarks: the user (id), a bookmarked fair and the day it was synced. */
@Serializable
data class CalendarBookmarkRow(
    val id: String,
    @SerialName("fair_id") val fairId: Int,
    val date: String
)
