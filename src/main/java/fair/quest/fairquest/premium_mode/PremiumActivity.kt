/*
 * Hosts the premium features screen in its own activity, feeding it the stored level and check-in
 * points and finishing the activity when the screen's back callback fires.
 */
package fair.quest.fairquest.premium_mode

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import app.premium.PremiumFeaturesScreen
import app.screens.UserDataStore

/** The premium screen as its own activity (the profile's premium button); Back closes it. */
class PremiumActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until each store emits, the screen shows level 1 and 0 points; every later value
            // recomposes it.
            val level = UserDataStore.getLevelFlow(this).collectAsState(initial = 1)
            val points = UserDataStore.getCheckInPointsFlow(this).collectAsState(initial = 0)
            PremiumFeaturesScreen(level.value, points.value) { finish() }
        }
    }
}
