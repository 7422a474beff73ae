/*
 * Draws three text buttons centred in one full-width row. None of them opens anything itself: each
 * passes the current Compose context and its own number to ProfileMenuClickAction, which serves as
 * its click handler.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.checkin.ui.ProfileMenuClickAction

/** The feed's links: the app's Facebook and Instagram pages and its terms. */
@Composable
fun SocialLinksRow() {
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // Keep each label with its number when reordering, since the label is only text and the
        // number is what goes to the action.
        TextButton(onClick = ProfileMenuClickAction(context, 4)) { Text("Facebook") }
        TextButton(onClick = ProfileMenuClickAction(context, 5)) { Text("Instagram") }
        TextButton(onClick = ProfileMenuClickAction(context, 6)) { Text("Terms") }
    }
}
