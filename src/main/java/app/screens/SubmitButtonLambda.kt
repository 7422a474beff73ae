/*
 * Draws a blue "Submit" text as a composable that takes a RowScope, so it can fill a row's content
 * slot.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SubmitButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("Submit", color = Color.Blue)
    }
}
