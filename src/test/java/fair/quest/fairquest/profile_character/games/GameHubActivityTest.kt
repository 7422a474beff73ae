/*
 * Compose test for GameHubActivity. Tapping a game must start MainActivity with a "ROUTE" extra
 * naming that game's route, then finish the hub.
 */
package fair.quest.fairquest.profile_character.games

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fair.quest.fairquest.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game hub screen: a chosen game opens in the main screen on its route. */
@RunWith(RobolectricTestRunner::class)
class GameHubActivityTest {
    @get:Rule val compose = createAndroidComposeRule<GameHubActivity>()

    @Test
    fun choosingAGameOpensTheMainScreenOnItsRoute() {
        compose.onNodeWithText("Pet Care").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // "pet" is the route expected for the Pet Care entry.
        assertEquals("pet", started.getStringExtra("ROUTE"))
        // The hub finishes itself after handing off, so Back does not return to it.
        assertTrue(compose.activity.isFinishing)
    }
}
