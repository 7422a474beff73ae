package app.calendar

/** A fair as the calendar keeps it: id, name and the kind of entry it makes. */
data class CalendarFair(
    val id: Int,
    val name: String,
    val entryType: String
)
