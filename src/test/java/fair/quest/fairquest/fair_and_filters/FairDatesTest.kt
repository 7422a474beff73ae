/*
 * Checks the pure date helpers with no Android runtime, using one fixed fair whose second weekend
 * lacks an end date. It covers short formatting, the weekend lines, the season status on chosen
 * days, and the Monday-first month grid from dateListOf.
 */
package fair.quest.fairquest.fair_and_filters

import app.data.dateListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDate
import java.time.YearMonth

/** The date rules the fair screens show: short dates, weekend lines, season status, calendar cells. */
class FairDatesTest {
    /**
     * The second weekend has a start but no end, so it is dropped from the lines and passed over
     * when the next start is sought.
     */
    private val fair = Fair(
        id = 7, startDate = "2027-10-09", endDate = "2027-10-10",
        week2StartDate = "2027-10-16", week2EndDate = null,
        week3StartDate = "2027-10-23", week3EndDate = "2027-10-24"
    )

    @Test
    fun datesShowAsMonthDayYearAndOthersStayAsTheyAre() {
        assertEquals("10-09-27", formatDateShort("2027-10-09"))
        assertEquals("soon", formatDateShort("soon"))
        assertEquals(listOf("Weekend 1: 10-09-27 - 10-10-27", "Weekend 2: 10-23-27 - 10-24-27"), weekendLines(fair)) // a weekend missing a date is left out
    }

    @Test
    fun theSeasonIsUpcomingOpenOrOver() {
        assertEquals("Upcoming: next weekend starts 10-09-27", fairStatus(fair, LocalDate.of(2027, 9, 1)))
        assertEquals("Open this weekend", fairStatus(fair, LocalDate.of(2027, 10, 24)))
        // The day after the first weekend reports the third weekend's start, since the second,
        // lacking an end date, is not counted.
        assertEquals("Upcoming: next weekend starts 10-23-27", fairStatus(fair, LocalDate.of(2027, 10, 11)))
        assertEquals("This season has ended", fairStatus(fair, LocalDate.of(2027, 10, 25)))
        // A fair with no dates gets no status at all.
        assertNull(fairStatus(Fair(id = 8), LocalDate.of(2027, 1, 1)))
    }

    @Test
    fun calendarWeeksStartOnMonday() {
        val october = dateListOf(YearMonth.of(2027, 10)) // 1 October 2027 is a Friday
        // October opens on a Friday, so four null cells for Monday to Thursday come before day 1:
        // 4 blanks plus 31 days make 35 cells, with none after the last day.
        assertEquals(listOf(null, null, null, null, LocalDate.of(2027, 10, 1)), october.take(5))
        assertEquals(4 + 31, october.size)
        assertEquals(LocalDate.of(2027, 11, 1), dateListOf(YearMonth.of(2027, 11)).first()) // a Monday: no blanks
    }
}
