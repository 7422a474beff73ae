/*
 * Shows ProfileImageSelectionComposable as this activity's only content, passing the activity
 * itself as its context.
 */
package fair.quest.fairquest.profile_character

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Activity for selecting the profile image.
 */
class ProfileImageSelectionActivity : ComponentActivity() {
    /**
     * Lifecycle callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ProfileImageSelectionComposable(context = this)
        }
    }
}
