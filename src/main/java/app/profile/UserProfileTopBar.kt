/*
 * Draws a profile header: a top menu bar wired to navigation actions, then a strip showing level,
 * tokens and XP. Level and tokens arrive as State and are read inside this composable, while xp
 * arrives as a plain value. The caller owns all three values and the NavController, and this code
 * never changes them.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.fairs.ui.NavigateAction
import app.screens.ScreenAction

/**
 * Taking State for level and tokens means their values are read during this composition rather
 * than by the caller.
 */
@Composable
fun UserProfileTopBar(
    navController: NavController,
    xp: Int,
    level: State<Int>,
    tokens: State<Int>
) {
    // heightIn(min = 0.dp) sets no lower bound, so the column's height comes only from its content
    // through wrapContentHeight.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shop, avatar swipe and notifications share ScreenAction(10) without navController; wall,
        // messages and settings go through NavigateAction with it.
        ProfileTopMenuBar(
            title = "profile",
            onWallNav = NavigateAction(navController, 8),
            onShopNav = ScreenAction(10),
            onAvatarSwipeNav = ScreenAction(10),
            messagesNav = NavigateAction(navController, 9),
            settingsNav = NavigateAction(navController, 10),
            notificationsNav = ScreenAction(10),
        )
        // Padding comes after background, so the colored area also covers the padding around the
        // row.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF2C2C2C))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With three children, SpaceBetween puts Level at the start, XP at the end and Tokens
            // in the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Values are shown as raw integers with no formatting, so a negative or very large
                // count prints exactly as given.
                Text(
                    text = "Level: ${level.value}",
                    color =
                        androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp
                )
                Text(
                    text = "Tokens: ${tokens.value}",
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp
                )
                // XP shows xp, a plain Int that changes only when the caller recomposes.
                // Level and Tokens read State values, so they update on their own.
                Text(
                    text = "XP: $xp",
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}
