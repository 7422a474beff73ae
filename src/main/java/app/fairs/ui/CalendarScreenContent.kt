/*
 * Draws a month calendar screen: a header with two icon buttons around the year and month, a
 * seven-column grid of days, and a dialog for one fair. All changing data lives in MutableState
 * holders supplied by the caller. The header, grid and dialog read and write those same holders,
 * so a change made by one part recomposes the others. The dialog is shown only while
 * showDialogState is true and fairState holds a fair.
 */
package app.fairs.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.inventory.StateToggleAction
import app.data.DateList
import app.feedback.FeedbackComposable
import fair.quest.fairquest.fair_and_filters.Fair
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Holds the screen's data and the shared state holders; context and scope are passed on only to
 * the dialog's button helpers.
 */
class CalendarScreenContent(
    val dateList: DateList,
    val date: LocalDate,
    val yearMonthState: MutableState<YearMonth>,
    val selectedDateState: MutableState<List<Fair>>,
    val fairState: MutableState<Fair?>,
    val showDialogState: MutableState<Boolean>,
    val context: Context,
    val scope: kotlinx.coroutines.CoroutineScope,
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        // The caller's innerPadding is applied before the black background, so the inset area
        // stays outside the black fill; the extra 8 dp is added inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color.Black)
                .padding(8.dp)
        ) {
            // Header with year and month between two buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // remember keeps one StateToggleAction across recompositions instead of building a
                // new click handler each time; the 3 is passed through unchanged.
                IconButton(
                    onClick = remember { StateToggleAction(yearMonthState, 3) },
                    content = CalendarScreenLambdas.startIconContent
                )

                // Year and Month Display
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reading yearMonthState.value here makes the header recompose whenever the
                    // shown month changes.
                    Text(
                        text = "${yearMonthState.value.year}",
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The month name comes from the device's default locale, so the label follows
                    // the system language, for example "March" or "mars".
                    Text(
                        text = "${yearMonthState.value.month.getDisplayName(TextStyle.FULL, Locale.getDefault())}",
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                // Built the same way as the first button, but with 4 as the second argument.
                IconButton(
                    onClick = remember { StateToggleAction(yearMonthState, 4) },
                    content = CalendarScreenLambdas.endIconContent
                )
            }

            // Calendar Grid
            LazyVerticalGrid(
                columns = GridCells.Fixed(7),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                content = remember(dateList, date) {
                    // The grid content is remembered using only dateList and date as keys. A new
                    // date list or date rebuilds it. Otherwise the same CalendarGrid, holding the
                    // original state holders, is reused.
                    CalendarGrid(
                        dateList = dateList,
                        date = date,
                        selectedDateState = selectedDateState,
                        fairState = fairState,
                        showDialogState = showDialogState
                    )
                }
            )

            // Single Dialog
            if (showDialogState.value && fairState.value != null) {
                // Each helper object is cast to a composable function type; an object that does
                // not implement that type makes the cast throw ClassCastException when the dialog
                // first appears.
                AlertDialog(
                    onDismissRequest = remember { StateToggleAction(showDialogState, 5) },
                    confirmButton = ButtonContent(
                        context,
                        fairState,
                        showDialogState
                    ) as @Composable () -> Unit,
                    dismissButton = FeedbackComposable(
                        scope,
                        context,
                        fairState,
                        selectedDateState,
                        showDialogState
                    ) as @Composable () -> Unit,
                    title = CalendarScreenLambdas.dialogTitle,
                    text = DropdownContent(fairState, 0) as @Composable () -> Unit
                )
            }
        }
    }
}
