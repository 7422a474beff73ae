/*
 * Fills a save button's content: while isSaving is true, a small 16dp spinner with a 2dp stroke
 * replaces the "Save" text, so the button shows progress in place of its label.
 */
package app.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SaveButtonContent(isSaving: Boolean) {
    if (isSaving) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            strokeWidth = 2.dp
        )
    } else {
        Text("Save")
    }
}
