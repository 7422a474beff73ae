/*
 * Renders the body of an exposed dropdown: a read-only text field showing the current value, which
 * anchors a menu that lists the options. Open or closed state lives in the shared expandedState,
 * which the trailing icon and menu read and which is also handed to the item list.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.dalbeza.ui.StateResetAction
import androidx.compose.material3.ExposedDropdownMenuDefaults

class DropdownMenuContent(
    val value: String,
    val label: String,
    val colour: Long,
    val expandedState: MutableState<Boolean>,
    val options: List<String>,
    val onOptionSelected: (String) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        // menuAnchor ties the field to the surrounding box so the menu positions against it, and
        // it exists only in ExposedDropdownMenuBoxScope, which is why invoke is an extension on
        // that scope.
        val modifier = Modifier
            .menuAnchor()
            .fillMaxWidth()
        // Editing is blocked three ways (no-op onValueChange, readOnly, disabled), so value only
        // changes when the caller reacts to onOptionSelected.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            readOnly = true,
            enabled = false,
            label = TextLambda(label, colour, 0) as @Composable () -> Unit,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expandedState.value) },
            modifier = modifier,
        )

        // The menu reads the same expandedState as the trailing icon, so one toggle keeps both in
        // step.
        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = StateResetAction(expandedState, 2) as () -> Unit,
            content = { DropdownItems(options, onOptionSelected, colour, expandedState) }
        )
    }
}
