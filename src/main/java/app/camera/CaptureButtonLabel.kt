/*
 * Shows a white "Capture" label and can only be called inside a RowScope, such as a button's
 * content.
 */
package app.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.CaptureButtonLabel() {
    Text("Capture", color = Color.White)
}
