/*
 * Shows the Instagram icon, filling its parent and clipped to 12dp rounded corners. A tap runs
 * ProfileMenuClickAction with the context and code 5; apart from that code, the drawable and the
 * description, it matches FacebookIconCard.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkin.ui.ProfileMenuClickAction
import fair.quest.fairquest.R

class InstagramIconCard(private val context: Context) {
    @Composable
    operator fun invoke() {
        // The image is the whole tap target, so contentDescription is the only label screen
        // readers get for it.
        Image(
            painter = painterResource(id = R.drawable.ic_instagram),
            contentDescription = "Instagram",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = ProfileMenuClickAction(context, 5))
        )
    }
}
