package checkin

import androidx.compose.runtime.Composable
import app.checkin.ui.BottomProfileScreenMenu
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The profile bottom bar on the check-in results screen, under the names that screen uses: the
 * fairs, whether the user has checked in today (showLogout), the scope and the loading flag.
 */
@Composable
fun CheckInResultsActivity.profileActionButtons(buttons: List<Fair>, showLogout: Boolean, scope: CoroutineScope, autoLogOff: Boolean) =
    BottomProfileScreenMenu(this, buttons, showLogout, scope, autoLogOff)
