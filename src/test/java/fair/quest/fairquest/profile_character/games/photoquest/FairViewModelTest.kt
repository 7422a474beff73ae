/*
 * A Robolectric test that accepting a fair's quest through FairViewModel.nextQuest records the
 * fair's id and starts MainActivity with a photo_quest route for that fair.
 */
package fair.quest.fairquest.profile_character.games.photoquest

import androidx.activity.ComponentActivity
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.fair_and_filters.Fair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Taking a fair's photo quest ("Accept Quest" on the check-in results). */
@RunWith(RobolectricTestRunner::class)
class FairViewModelTest {
    @Test
    fun acceptingAQuestSelectsTheFairAndOpensItsPhotoQuestRoute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = FairViewModel()
        assertEquals(-1, model.fairId)

        model.nextQuest(Fair(id = 7, name = "Harvest Faire / North"), activity)
        assertEquals(7, model.fairId)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The fair name is expected percent-encoded, spaces as %20 and the slash as %2F, so it
        // stays a single segment of the slash-separated route.
        assertEquals("photo_quest/7/Harvest%20Faire%20%2F%20North/none/main_entrance", started.getStringExtra("ROUTE"))
    }
}
