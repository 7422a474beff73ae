package app.fairs.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.checkin.ui.ItemAccessor
import app.checkin.ui.ItemComposable
import fair.quest.fairquest.fair_and_filters.Fair
import java.time.LocalDate

class CalendarGrid(
    private val fairs: B5.c,
    private val startDate: LocalDate,
    private val selectedFair: MutableState<Fair?>,
    private val showDevMode: MutableState<Boolean>,
    private val devTapCount: MutableState<Int>
) : (LazyGridScope) -> Unit {
    /**
     * Header items are added first, so they come before every day cell.
     */
    override fun invoke(scope: LazyGridScope) {
        // One label per weekday, starting Monday; each becomes one header cell.
        val days = listOf("M", "T", "W", "T", "F", "S", "S")
        // Weekday header row
        scope.items(
            days.size,
            null,
            null,
            ItemAccessor(days, 1),
            composableLambdaInstance(699646206, true,
                ItemComposable(days, 1)) as @Composable LazyGridItemScope.(Int) -> Unit
        )
        // One day cell per entry in fairs, placed after the seven header cells.
        val totalCells = fairs.size
        scope.items(
            totalCells,
            null,
            null,
            A5.a_2(fairs, 3),
            composableLambdaInstance(699646206, true,
                CalendarDayItem(fairs, startDate, selectedFair, showDevMode, devTapCount))
                as @Composable LazyGridItemScope.(Int) -> Unit
        )
    }
}
