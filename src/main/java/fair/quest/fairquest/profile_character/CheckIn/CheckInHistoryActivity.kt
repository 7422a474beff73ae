/*
 * Shows the check-in history screen: once the activity is created, it sets its Compose content to
 * HistorySurfaceComposable and passes itself in, holding no state of its own.
 */
package fair.quest.fairquest.profile_character.CheckIn

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import checkin.HistorySurfaceComposable

class CheckInHistoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.onCreate runs first, so the activity is fully set up before its content is set.
        setContent {
            // HistorySurfaceComposable receives this activity instance rather than the application context.
            HistorySurfaceComposable(this@CheckInHistoryActivity)
        }
    }
}
