/*
 * Declares an empty composable, callable only inside a column-scoped layout.
 */
package app.inventory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable

fun ColumnScope.EmptyCardContent() {

}
