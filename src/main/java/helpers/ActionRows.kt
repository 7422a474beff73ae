package helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Small composables that compiled Java frames call statically. */
object ActionRows {
    /** A confirm action ([label]) and a Cancel action side by side. */
    @JvmStatic
    @Composable
    fun ActionRow(label: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onCancel) { Text("Cancel") }
            Button(onClick = onConfirm) { Text(label) }
        }
    }
}
