package app.data

import java.time.YearMonth

/** Month steps of the calendar's arrows. */
object DateHelpers {
    @JvmStatic fun previousMonth(month: YearMonth): YearMonth = month.minusMonths(1)
    @JvmStatic fun nextMonth(month: YearMonth): YearMonth = month.plusMonths(1)
}
