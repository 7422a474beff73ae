/*
 * Adds one dropdown menu item to the enclosing column for each option string. Clicking an item
 * first reports its option to the callback, then closes the menu by setting the shared expanded
 * state to false.
 */
package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@Composable
fun ColumnScope.DropdownItems(
    options: List<String>,
    onOptionSelected: (String) -> Unit,
    color: Long,
    expanded: MutableState<Boolean>
) {
    // Items keep the list's order, and an empty list adds nothing.
    options.forEach { option ->
        DropdownMenuItem(
            text = TextLambda(option, color, 1) as @Composable () -> Unit,
            onClick = {
                onOptionSelected(option)
                expanded.value = false
            }
        )
    }
}
