package fair.quest.fairquest.profile_character.CheckIn

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import checkin.HistorySurfaceComposable as ScreenContent

class CheckInHistoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // ScreenContent receives this activity instance rather than the application context.
            ScreenContent(this@CheckInHistoryActivity)
        }
    }
}
