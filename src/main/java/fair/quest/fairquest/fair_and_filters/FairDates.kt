package fair.quest.fairquest.fair_and_filters

import java.time.LocalDate

/**
 * The weekends a fair runs, as (start, end) pairs of yyyy-MM-dd dates in week order: week 1 is
 * startDate..endDate, then week2..week8. A week missing either date is left out.
 */
fun weekendsOf(fair: Fair): List<Pair<String, String>> = listOf(
    fair.startDate to fair.endDate,
    fair.week2StartDate to fair.week2EndDate,
    fair.week3StartDate to fair.week3EndDate,
    fair.week4StartDate to fair.week4EndDate,
    fair.week5StartDate to fair.week5EndDate,
    fair.week6StartDate to fair.week6EndDate,
    fair.week7StartDate to fair.week7EndDate,
    fair.week8StartDate to fair.week8EndDate
).mapNotNull { (start, end) -> if (start.isNullOrBlank() || end.isNullOrBlank()) null else start to end }

/** One line per weekend: "Weekend 2: 10-16-27 - 10-17-27" (MM-dd-yy, see formatDateShort). */
fun weekendLines(fair: Fair): List<String> = weekendsOf(fair).mapIndexed { i, (start, end) ->
    "Weekend ${i + 1}: ${formatDateShort(start)} - ${formatDateShort(end)}"
}

/** "address, city, state zip" from the parts that are set. */
fun fairLocation(fair: Fair): String {
    val cityState = listOfNotNull(fair.city?.takeIf { it.isNotBlank() }, fair.state?.takeIf { it.isNotBlank() }).joinToString(", ")
    val place = listOfNotNull(cityState.takeIf { it.isNotEmpty() }, fair.zip?.takeIf { it.isNotBlank() }).joinToString(" ")
    return listOfNotNull(fair.address?.takeIf { it.isNotBlank() }, place.takeIf { it.isNotEmpty() }).joinToString(", ")
}

/**
 * Where the fair's season stands on [today]: on during one of its weekends, upcoming, or over.
 * Dates that do not parse are ignored; a fair with no usable dates has no status (null).
 */
fun fairStatus(fair: Fair, today: LocalDate = LocalDate.now()): String? {
    val ranges = weekendsOf(fair).mapNotNull { (start, end) ->
        val s = runCatching { LocalDate.parse(start) }.getOrNull()
        val e = runCatching { LocalDate.parse(end) }.getOrNull()
        if (s == null || e == null) null else s to e
    }
    if (ranges.isEmpty()) return null
    return when {
        ranges.any { (s, e) -> !today.isBefore(s) && !today.isAfter(e) } -> "Open this weekend"
        ranges.any { (s, _) -> today.isBefore(s) } -> {
            val next = ranges.map { it.first }.filter { today.isBefore(it) }.minOrNull()!!
            "Upcoming: next weekend starts ${formatDateShort(next.toString())}"
        }
        else -> "This season has ended"
    }
}
