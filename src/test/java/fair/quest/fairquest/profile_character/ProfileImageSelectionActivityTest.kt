/*
 * Compose test for ProfileImageSelectionActivity. A tap on an avatar must finish the activity with
 * RESULT_OK and the avatar's drawable id as the "selectedImage" Int extra.
 */
package fair.quest.fairquest.profile_character

import android.app.Activity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fair.quest.fairquest.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The avatar picker answers with the drawable id of the picked avatar. */
@RunWith(RobolectricTestRunner::class)
class ProfileImageSelectionActivityTest {
    @get:Rule val rule = createAndroidComposeRule<ProfileImageSelectionActivity>()

    @Test
    fun pickingAnAvatarAnswersItsDrawableAndCloses() {
        rule.onNodeWithText("Select a Profile Image").assertExists()
        // Every avatar shares the content description "Profile Image", so the fourth one is picked
        // by index. It is expected to be the sword_red drawable.
        rule.onAllNodesWithContentDescription("Profile Image")[3].performClick()
        val activity = shadowOf(rule.activity)
        assertTrue(rule.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, activity.resultCode)
        // The default of -1 makes a missing extra fail the assertion instead of reading as zero.
        assertEquals(R.drawable.sword_red, activity.resultIntent.getIntExtra("selectedImage", -1))
    }
}
