/*
 * Draws a fixed text label in 16 sp medium-weight black. It is a RowScope extension, so it can
 * only be called with a row scope as receiver.
 */
package shop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class ButtonLabel(private val text: String) {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color.Black
        )
    }
}
