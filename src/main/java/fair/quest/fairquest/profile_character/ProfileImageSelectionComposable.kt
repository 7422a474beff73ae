package fair.quest.fairquest.profile_character

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import app.profile.ProfileImageSelectionScreen

/** The avatar grid; a tap answers RESULT_OK with the picked drawable id in "selectedImage" and closes. */
@Composable
fun ProfileImageSelectionComposable(context: ProfileImageSelectionActivity) {
    ProfileImageSelectionScreen { imageResId ->
        context.setResult(Activity.RESULT_OK, Intent().putExtra("selectedImage", imageResId))
        context.finish()
    }
}
