/*
 * Renders one calendar grid cell for the lazy grid index it is given, looking up that position's
 * date in a list where null entries become empty bordered boxes. For a real date it shows the day
 * number, a small blue "C" button when the date equals selectedDate, and the name of the first
 * fair whose parsed date ranges cover that day. Tapping that name writes the fair into the shared
 * selectedFair state and sets showFairDialog to true, so whatever composable reads those states
 * can react. Fairs are read from fairs.value during composition, so replacing that list recomposes
 * the cells.
 */
package app.fairs.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fair.quest.fairquest.fair_and_filters.Fair
import java.time.LocalDate

/**
 * Implements the four-argument item signature (scope, index, composer, changed flags), so an
 * instance can be passed where grid item content is expected; dates must hold an entry for every
 * index the grid passes, or the lookup throws.
 */
class CalendarDayItem(
    private val dates: List<LocalDate?>,
    private val selectedDate: LocalDate,
    private val fairs: MutableState<List<Fair>>,
    private val selectedFair: MutableState<Fair?>,
    private val showFairDialog: MutableState<Boolean>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    /**
     * Only index and composer are used: index picks the date, and composer drives the cell
     * content; scope and extra are ignored.
     */
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        extra: Int
    ) {
        // The outer Box uses an aspect ratio of 1/2, so the cell is twice as tall as it is wide,
        // for example 48dp wide and 96dp tall, and it keeps its border even when the date is null.
        val content: @Composable () -> Unit = {
        val date = dates[index]
        Box(
            modifier = Modifier
                .aspectRatio(1f / 2f)
                .border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
                .padding(2.dp)
        ) {
            // Null dates skip all content, so blank cells keep the grid's column positions without
            // showing a number or a fair.
            if (date != null) {
                // LocalDate equality compares year, month and day, so only the single matching
                // cell gets the marker.
                val isSelected = date == selectedDate
                // Check if date falls within any fair's dates
                val dateFairs = fairs.value.filter { fair ->
                    val fairDates = mutableListOf<Pair<LocalDate, LocalDate>>()
                    // Up to eight ranges are gathered per fair: the main start and end pair, then
                    // the week2 to week8 pairs. A range is kept only when both its start and its
                    // end parse to non-null, so a start without a usable end is dropped.
                    val startDate1 = CalendarDates.parse(fair.startDate)
                    if (startDate1 != null) {
                        val endDate1 = CalendarDates.parse(fair.endDate)
                        if (endDate1 != null) {
                            fairDates.add(Pair(startDate1, endDate1))
                        }
                    }
                    val startDate2 = CalendarDates.parse(fair.week2StartDate)
                    if (startDate2 != null) {
                        val endDate2 = CalendarDates.parse(fair.week2EndDate)
                        if (endDate2 != null) {
                            fairDates.add(Pair(startDate2, endDate2))
                        }
                    }
                    val startDate3 = CalendarDates.parse(fair.week3StartDate)
                    if (startDate3 != null) {
                        val endDate3 = CalendarDates.parse(fair.week3EndDate)
                        if (endDate3 != null) {
                            fairDates.add(Pair(startDate3, endDate3))
                        }
                    }
                    val startDate4 = CalendarDates.parse(fair.week4StartDate)
                    if (startDate4 != null) {
                        val endDate4 = CalendarDates.parse(fair.week4EndDate)
                        if (endDate4 != null) {
                            fairDates.add(Pair(startDate4, endDate4))
                        }
                    }
                    val startDate5 = CalendarDates.parse(fair.week5StartDate)
                    if (startDate5 != null) {
                        val endDate5 = CalendarDates.parse(fair.week5EndDate)
                        if (endDate5 != null) {
                            fairDates.add(Pair(startDate5, endDate5))
                        }
                    }
                    val startDate6 = CalendarDates.parse(fair.week6StartDate)
                    if (startDate6 != null) {
                        val endDate6 = CalendarDates.parse(fair.week6EndDate)
                        if (endDate6 != null) {
                            fairDates.add(Pair(startDate6, endDate6))
                        }
                    }
                    val startDate7 = CalendarDates.parse(fair.week7StartDate)
                    if (startDate7 != null) {
                        val endDate7 = CalendarDates.parse(fair.week7EndDate)
                        if (endDate7 != null) {
                            fairDates.add(Pair(startDate7, endDate7))
                        }
                    }
                    val startDate8 = CalendarDates.parse(fair.week8StartDate)
                    if (startDate8 != null) {
                        val endDate8 = CalendarDates.parse(fair.week8EndDate)
                        if (endDate8 != null) {
                            fairDates.add(Pair(startDate8, endDate8))
                        }
                    }
                    // Both bounds are inclusive: a range from the 3rd to the 5th matches the 3rd,
                    // 4th and 5th. A range whose end is before its start matches nothing, and a
                    // fair with no complete range never matches.
                    fairDates.any { dateRange ->
                        date >= dateRange.first && date <= dateRange.second
                    }
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Stacking the number and the button in one Box lets the button sit at the
                    // top-end corner over the full-width number text instead of taking a row of
                    // its own.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = date.dayOfMonth.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp),
                            style = MaterialTheme.typography.labelSmall,
                            textAlign = TextAlign.Start,
                            color = Color.White
                        )
                        if (isSelected) {
                            // The 20dp size with zero content padding leaves room for the single
                            // letter inside such a small button.
                            Button(
                                onClick = {},
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.TopEnd),
                                contentPadding = PaddingValues(0.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color.Blue
                                )
                            ) {
                                Text(
                                    text = "C",
                                    style = MaterialTheme.typography.labelSmall,
                                    color = Color.White
                                )
                            }
                        }
                    }
                    // When several fairs cover the same day, only the first in the fairs list
                    // order is shown. The others stay hidden in this cell.
                    val fair = dateFairs.firstOrNull()
                    fair?.let {
                        Text(
                            text = it.name ?: "",
                            modifier = Modifier.clickable {
                                // Both writes happen in the same click callback, so the next
                                // recomposition sees the newly chosen fair together with the
                                // raised dialog flag.
                                selectedFair.value = it; showFairDialog.value = true
                            },
                            style = MaterialTheme.typography.labelSmall,
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
        }
        // Composes the cell with the composer of the compiled item lambda that calls this.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
