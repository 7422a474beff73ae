/*
 * Defines a functional interface for composable content laid out in a row, with three ready-made
 * text labels for buttons.
 */
package app.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

fun interface MenuButtonContent {
    @Composable
    fun RowScope.invoke()

    companion object {

        val CANCEL_BUTTON = MenuButtonContent {
            Text("Cancel", fontSize = 9.sp)
        }

        val SEARCH_BUTTON = MenuButtonContent {
            Text("Search", fontSize = 9.sp)
        }

        // Unlike the other two labels, this one keeps the default font size.
        val CLOSE_BUTTON = MenuButtonContent {
            Text("Close")
        }
    }
}
