package fair.quest.fairquest.vendor_performer

import fair.quest.fairquest.fair_and_filters.formatDateShort

/**
 * One of the fairs on the showcase page: the fair's id, name and the dates the vendor or performer
 * is there. Its text is the row label the page groups by: "Name (MM-dd-yy - MM-dd-yy)".
 */
data class ShowcaseFairEntry(val fairId: Int, val name: String, val startDate: String?, val endDate: String?) {
    override fun toString(): String =
        if (startDate.isNullOrBlank() || endDate.isNullOrBlank()) name else "$name (${formatDateShort(startDate)} - ${formatDateShort(endDate)})"
}

