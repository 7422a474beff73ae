/*
 * Builds a lazy grid's content as a function object: a row of seven weekday labels followed by one
 * cell for each entry of dateList. Day cells are drawn by CalendarDayItem, which receives the
 * reference date and the three shared states (selected fairs, chosen fair, dialog visibility), so
 * a tap on a day can update them.
 */
package app.fairs.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.checkin.ui.ItemAccessor
import app.checkin.ui.ItemComposable
import fair.quest.fairquest.fair_and_filters.Fair
import java.time.LocalDate

class CalendarGrid(
    private val dateList: List<LocalDate?>,
    private val date: LocalDate,
    private val selectedDateState: MutableState<List<Fair>>,
    private val fairState: MutableState<Fair?>,
    private val showDialogState: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Labels repeat (T, S), so they can't serve as keys; each items call passes null for keys.
        val days = listOf("M", "T", "W", "T", "F", "S", "S")
        // Weekday header row
        scope.items(
            days.size,
            null,
            null,
            ItemAccessor(days, 1),
            gridItemContent(699646206, true,
                ItemComposable(days, 1)) as @Composable LazyGridItemScope.(Int) -> Unit
        )
        // The count is the list size, so null entries still take a grid cell.
        val totalCells = dateList.size
        scope.items(
            totalCells,
            null,
            null,
            ItemAccessor(dateList, 3),
            gridItemContent(699646206, true,
                CalendarDayItem(dateList, date, selectedDateState, fairState, showDialogState))
                as @Composable LazyGridItemScope.(Int) -> Unit
        )
    }
}
