/*
 * Draws a button label inside a row, choosing no text, "Go to Fair" or "Unbookmark" from an
 * integer variant, with three shared instances covering those cases.
 */
package app.fairs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button contents, chosen by variant
class CalendarButtonLambdas(val variant: Int) {
    companion object {
        val emptyButtonContent = CalendarButtonLambdas(0)
        val goToFairContent = CalendarButtonLambdas(1)
        val unbookmarkContent = CalendarButtonLambdas(2)
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        // Any variant other than 0 or 1 falls through to the Unbookmark label.
        when (variant) {
            0 -> {}
            1 -> Text(text = "Go to Fair")
            else -> Text("Unbookmark")
        }
    }
}
