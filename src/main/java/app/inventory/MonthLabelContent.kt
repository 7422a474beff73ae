package app.inventory

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A month (or any option) as a menu item's label. */
@Composable
fun MonthLabelContent(text: String) {
    Text(text)
}

/** The same label as a slot for a menu item's text. */
@Suppress("UNUSED_PARAMETER")
fun MonthLabelContent(text: String, variant: Int): @Composable () -> Unit = { Text(text) }
