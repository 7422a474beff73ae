/*
 * Draws the profile screen's bottom bar: a dark row of five rounded 56dp image buttons spaced
 * evenly. Three of them hand a fixed kind number to ProfileMenuClickAction (0 GameHub, 1 Edit
 * Profile, 2 Premium). The check-in button builds a FairCheckInLauncher from the fair list, the
 * quest flag, the coroutine scope, a fair-list holder and the preferences store. The quests button
 * builds a CheckInNavigator. Each click handler is wrapped in remember with the values it captures
 * as keys, so it is rebuilt only when one of those values changes.
 */
package app.checkin.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.screens.AppPrefs
import fair.quest.fairquest.R
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stateless apart from the remembered holder: every input comes from the caller, and each
 * recomposition rereads the data store and rebuilds the row.
 */
@Composable
fun BottomProfileScreenMenu(
    context: Context,
    fairListState: List<Fair>,
    hasUsedQuestToday: Boolean,
    coroutineScope: CoroutineScope,
    isLoading: Boolean
) {
    // Fetched on every recomposition; it is passed to the check-in launcher and is also one of
    // that handler's remember keys.
    val dataStore = AppPrefs.dataStore(context)
    // Remembered without keys, so it keeps the list from the first composition and is not reset
    // when fairListState later changes; the launcher gets both this holder and the current list.
    val fairListHolder = androidx.compose.runtime.remember { mutableStateOf(fairListState) }
    // SpaceEvenly gives equal gaps before, between and after the five 56dp buttons, whatever the
    // bar's width.
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .background(Color(0xFF2C2C2C))
            .padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Check-In Button
        Image(
            painter = painterResource(R.drawable.check_in),
            contentDescription = "Check In",
            modifier = androidx.compose.ui.Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF3A3A3A))
                .clickable(
                    onClick = remember(coroutineScope, hasUsedQuestToday, fairListState, context, dataStore) {
                        // The keys cover every captured value except fairListHolder, which is the
                        // same remembered object on every recomposition. The cast to () -> Unit is
                        // checked when the remembered block runs, so a launcher type that isn't a
                        // no-argument function fails during composition rather than on tap.
                        FairCheckInLauncher(
                            coroutineScope,
                            hasUsedQuestToday,
                            fairListState,
                            context,
                            fairListHolder,
                            dataStore
                        )
                    } as () -> Unit
                ),
            contentScale = ContentScale.Crop
        )
        // GameHub Button
        Image(
            painter = painterResource(R.drawable.gamehub),
            contentDescription = "GameHub",
            modifier = androidx.compose.ui.Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF3A3A3A))
                .clickable(
                    onClick = remember(context) { ProfileMenuClickAction(context, 0) }
                ),
            contentScale = ContentScale.Crop
        )
        // Edit Profile Button
        Image(
            painter = painterResource(R.drawable.editprofile),
            contentDescription = "Edit Profile",
            modifier = androidx.compose.ui.Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF3A3A3A))
                .clickable(
                    onClick = remember(context) { ProfileMenuClickAction(context, 1) }
                ),
            contentScale = ContentScale.Crop
        )
        // Quests Button
        Image(
            painter = painterResource(R.drawable.quests),
            contentDescription = "Quests",
            modifier = androidx.compose.ui.Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF3A3A3A))
                .clickable(
                    onClick = remember(context, hasUsedQuestToday) { CheckInNavigator(context, hasUsedQuestToday) } as () -> Unit
                ),
            contentScale = ContentScale.Crop
        )
        // Premium Button
        Image(
            painter = painterResource(R.drawable.premium),
            contentDescription = "Premium",
            modifier = androidx.compose.ui.Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF3A3A3A))
                .clickable(
                    onClick = remember(context) { ProfileMenuClickAction(context, 2) }
                ),
            contentScale = ContentScale.Crop
        )
    }
}
/** The bottom bar under the name the profile screens call it by. */
@Composable
fun profileActionButtons(
    context: Context,
    fairListState: List<Fair>,
    hasUsedQuestToday: Boolean,
    coroutineScope: CoroutineScope,
    isLoading: Boolean
) = BottomProfileScreenMenu(context, fairListState, hasUsedQuestToday, coroutineScope, isLoading)

