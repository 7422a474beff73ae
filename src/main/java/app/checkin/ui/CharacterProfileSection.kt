/*
 * Draws a character profile card from its parameters alone, holding no state of its own. A
 * circular portrait comes from a remote URL, or from a bundled default image when there is none. A
 * level shield in the top corner shows the level and calls back when tapped. Below the portrait
 * sit the name heading and a column of labelled stats, ending with an inventory list that scrolls
 * within a capped height.
 */
@file:JvmName("CharacterProfileSectionKt")

package app.checkin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.CharacterProfile
import fair.quest.fairquest.R
import coil.compose.AsyncImage

/**
 * Level and points come in as separate arguments, not from profile, so the shield and the "Level:"
 * row both show the level value passed here.
 */
@Composable
public fun CharacterProfileSection(
    profile: CharacterProfile,
    level: Int,
    points: Int,
    inventory: List<String>,
    reserved: Int,
    onShieldTap: () -> Unit
): Unit
{
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth().height(260.dp)) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    val imageUrl: String? = profile.profileImageUrl
                    // A null, empty or whitespace-only URL takes the default branch, so a URL of
                    // spaces is never handed to the loader.
                    if (imageUrl != null && !imageUrl.isBlank()) {
                        val imageModifier: Modifier = Modifier.size(240.dp).clip(CircleShape).border(4.dp, Color.White, CircleShape)
                        // Fit scales the whole image inside the 240dp square before the circle
                        // clip and the white ring trim its corners.
                        AsyncImage(imageUrl, "Profile Image", imageModifier, contentScale = ContentScale.Fit)
                    } else {
                        // The fallback is drawn at 200dp with no clip or border, so it is smaller
                        // than a loaded portrait.
                        Image(painter = painterResource(R.drawable.profile_default), contentDescription = "Default Profile Image", modifier = Modifier.size(200.dp), contentScale = ContentScale.Crop)
                    }
                }
                // Aligned to TopEnd of the 260dp box, the shield overlaps the portrait column, and
                // the whole 80dp square, not just the artwork, responds to taps.
                Box(modifier = Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 16.dp).size(80.dp).clickable { onShieldTap() }) {
                    // Shield artwork depends on the level range
                    Image(painter = painterResource(when {
                        // The branches are checked in order and levels 0 or below match none of
                        // the ranges. They fall to else and get badge_level_55, like levels of 55
                        // and up. For example, level 30 matches 25..34 and shows badge_level_25.
                        level in 1..9 -> R.drawable.badge_level_1
                        level in 10..24 -> R.drawable.badge_level_10
                        level in 25..34 -> R.drawable.badge_level_25
                        level in 35..44 -> R.drawable.badge_level_35
                        level in 45..54 -> R.drawable.badge_level_45
                        else -> R.drawable.badge_level_55
                    }), contentDescription = "Level Shield", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    // The number is centred on top of the artwork because the Box stacks its
                    // children in order.
                    Text(text = level.toString(), modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {
                // The name uses the bundled medieval font with a soft drop shadow offset 2 by 2.
                Text(text = profile.name, modifier = Modifier.padding(top = 4.dp, bottom = 8.dp), color = Color(0xFF3E2209), fontSize = 36.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(Font(R.font.medieval)), style = TextStyle(shadow = Shadow(color = Color.Black.copy(alpha = 0.6f), offset = Offset(2.0f, 2.0f), blurRadius = 3.0f)))
            }
            Spacer(modifier = Modifier.height(3.dp))
            // These two styles are shared by every label and value row below, so changing one
            // restyles all rows.
            val labelStyle: TextStyle = TextStyle(color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold, shadow = Shadow(color = Color.White.copy(alpha = 0.4f), offset = Offset(1.0f, 1.0f), blurRadius = 1.0f))
            val valueStyle: TextStyle = TextStyle(color = Color(0xFF45260B), fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.medieval)))
            Column(modifier = Modifier.fillMaxWidth().padding(start = 40.dp, end = 64.dp), horizontalAlignment = Alignment.Start) {
                Text(text = "Class:", style = labelStyle)
                // Each space becomes a line break, so "Dark Knight" shows on two lines. A null
                // class shows "Unknown".
                Text(text = profile.classType?.replace(" ", "\n") ?: "Unknown", style = valueStyle)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Clan:", style = labelStyle)
                // Only null falls back to "Unknown". An empty string renders as a blank row.
                Text(text = profile.clan ?: "Unknown", style = valueStyle)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Alignment:", style = labelStyle)
                Text(text = profile.alignment ?: "Unknown", style = valueStyle)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Level:", style = labelStyle)
                Text(text = level.toString(), style = valueStyle)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Points:", style = labelStyle)
                Text(text = points.toString(), style = valueStyle)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Inventory:", style = labelStyle)
                // The list is capped at 300dp and scrolls on its own when the items are taller
                // than that. An empty inventory leaves only the label.
                LazyColumn(modifier = Modifier.heightIn(max = 300.dp)) {
                    // No keys are given, so rows are tracked by position and duplicate item names
                    // display without conflict.
                    items(inventory) { item ->
                        Text(text = item, style = valueStyle)
                    }
                }
            }
        }
    }
}
