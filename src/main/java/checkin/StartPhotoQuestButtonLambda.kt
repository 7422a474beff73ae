/*
 * Draws the white 16sp "Start Photo Quest" label for use inside a button's row content.
 */
package checkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object StartPhotoQuestButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = "Start Photo Quest",
            color = Color.White,
            fontSize = 16.sp,
        )
    }
}
