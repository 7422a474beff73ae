package checkin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity

/**
 * Wraps the history content in a Surface that fills the screen.
 */
@Composable
fun HistorySurfaceComposable(activity: CheckInHistoryActivity) {
    // fillMaxSize lets the Surface's background cover the whole screen, including space the column
    // leaves empty.
    Surface(modifier = Modifier.fillMaxSize()) {
        HistoryContentComposable(activity)
    }
}
