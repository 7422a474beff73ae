package app.camera

import android.Manifest
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo-quest camera screen without the camera permission: it asks for it and says why (CameraX does not run under Robolectric). */
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun withoutPermissionItAsksForTheCamera() {
        AppStart.openRoute("custom_camera_screen/${Uri.encode("Find the jester")}/1/${Uri.encode("Bluebonnet Renaissance Faire")}").use { scenario ->
            compose.awaitText("Camera permission is needed for photo quests.")
            compose.onNodeWithText("Capture").assertExists()
            scenario.onActivity { assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(it).lastRequestedPermission.requestedPermissions) }
        }
    }
}
