// Stand-in for an ad network, which can't be reached here: a plain dialog takes the place of the test ad.
package ads

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * An ad stand-in: no ad network is reachable here, so this dialog takes the place of a test ad.
 * It shows where the ad was asked for; closing it reports the ad as closed, the other button as
 * dismissed.
 */
@Composable
fun TestAdDialog(placement: String, onAdClosed: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onAdClosed) { Text("Close Ad") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Dismiss") } },
        title = { Text("Test Ad") },
        text = { Text("A test ad for $placement.") }
    )
}
