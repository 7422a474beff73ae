/*
 * Shows a single-line text field bound to a caller-owned query state: each edit writes
 * query.value, and the keyboard's Search action calls onSearch with its current value.
 */
package app.screens

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeAction

class SearchTextField(
    private val onSearch: (String) -> Unit,
    private val query: MutableState<String>
) {
    @Composable
operator fun invoke() {
    // Because value reads query.value, the field also recomposes when the query is changed from
    // outside.
    TextField(
    value = query.value,
    onValueChange = { query.value = it },
    placeholder = { Icon(Icons.Default.Search, contentDescription = "Search") },
    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
    keyboardActions = KeyboardActions(onSearch = { onSearch(query.value) }),
    singleLine = true
    )
}
}
