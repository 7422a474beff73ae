package app.camera

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import fair.quest.fairquest.ComposeHost
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo-quest camera screen without the camera permission: it asks for it and says why (CameraX does not run under Robolectric). */
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun withoutPermissionItAsksForTheCamera() {
        val activity = ComposeHost.show { customCameraScreen(rememberNavController(), "Find the jester", 1, "Bluebonnet Renaissance Faire") }
        compose.onNodeWithText("Camera permission is needed for photo quests.").assertExists()
        compose.onNodeWithText("Capture").assertExists()
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}
