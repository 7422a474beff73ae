package app.data

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * The cells of a month calendar with weeks starting on Monday: null for each blank cell before the
 * 1st, then every day of the month.
 */
typealias DateList = List<LocalDate?>

fun dateListOf(month: YearMonth): DateList {
    val first = month.atDay(1)
    val blanks = first.dayOfWeek.value - DayOfWeek.MONDAY.value
    return List(blanks) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) }
}
