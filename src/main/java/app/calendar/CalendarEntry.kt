package app.calendar

/** A bookmark in the user's calendar ("user_items"): the fair, its kind and when it was added. */
data class CalendarEntry(
    val title: String,
    val fairId: Int,
    val category: String,
    val eventTimeMillis: Long
)
