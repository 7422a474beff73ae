/*
 * Fills a dropdown column with one item per month name, from January through December. Tapping an
 * item calls openFilterResults with the context, that month's name and the menu's visibility
 * state.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.inventory.MonthLabelContent

@Composable
fun ColumnScope.MonthDropdownContent(context: Context, menuVisible: MutableState<*>) {
    listOf(
        "January",
        "February",
        "March",
        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December"
    ).forEach { month ->
        DropdownMenuItem(
            text = { MonthLabelContent(month) },
            onClick = remember(context, month) {
                // The handler is remembered with context and month as keys, so each item keeps the
                // same lambda across recompositions until one of those values changes.
                openFilterResults(
                    context = context,
                    month = month,
                    visibleState = menuVisible
                )
            }
        )

    }
}
