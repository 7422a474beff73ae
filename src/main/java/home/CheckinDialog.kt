package home

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks whether to check in at the fair the user is at. Confirming hands null to onCheckin: no fair
 * is chosen, so the check-in looks for the nearest of all fairs.
 */
@Composable
fun CheckinDialog(onDismiss: () -> Unit, onCheckin: (Any?) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onCheckin(null) }) { Text("Check In") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Fair Check-In") },
        text = { Text("Check in at the fair you are at? Your location finds the fair.") }
    )
}
