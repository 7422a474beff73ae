/*
 * Shows a screen's help text in an AlertDialog. The dialog has a single "Got it" button wired to
 * onConfirm, and dismissal goes to onDismiss.
 */
package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** How a screen works, in a dialog; [screen] names the screen. */
@Composable
fun InfoDialog(screen: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Got it") } },
        title = { Text("About this screen") },
        text = { Text(infoText(screen)) }
    )
}

/**
 * The name must match exactly. Only "InventoryScreen" has its own text, and any other name falls
 * back to the general line.
 */
private fun infoText(screen: String): String = when (screen) {
    "InventoryScreen" -> "Tap a slot around your portrait (H helmet, W weapon, M magic, A armor) to equip one of your items. Your stats follow what you wear."
    else -> "Explore, check in at fairs and collect rewards."
}
