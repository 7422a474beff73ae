package app.camera

import android.Manifest
import android.app.Application
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.util.concurrent.TimeUnit

/**
 * The photo-quest camera screen: without the camera permission it asks for it and says why; with it,
 * CameraX opens the device's back camera (registered on Robolectric's CameraManager) and Capture asks
 * it for a picture. CameraX takes no picture under Robolectric (see the camera test); PhotoQuestTest
 * covers Save and the upload with a photo already taken.
 */
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    private val route = "custom_camera_screen/${Uri.encode("Find the jester")}/1/${Uri.encode("Bluebonnet Renaissance Faire")}"

    @Test
    fun withoutPermissionItAsksForTheCamera() {
        AppStart.openRoute(route).use { scenario ->
            compose.awaitText("Camera permission is needed for photo quests.")
            compose.onNodeWithText("Capture").assertExists()
            scenario.onActivity { assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(it).lastRequestedPermission.requestedPermissions) }
        }
    }

    /**
     * The device's back camera as Robolectric's CameraManager reports it, with the characteristics
     * CameraX reads. LEGACY level, so CameraX's PreviewView draws into a TextureView (Robolectric's
     * SurfaceView holder has no Surface). Outputs (HAL formats BLOB, IMPLEMENTATION_DEFINED and
     * YCbCr_420_888) include 320x240: CameraX bounds the preview by the display (Robolectric's is 320x470).
     */
    private fun installBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val outputs = StreamConfigurationMapBuilder.newBuilder()
            .apply { for (format in intArrayOf(0x21, 0x22, 0x23)) for (size in listOf(Size(640, 480), Size(320, 240))) addOutputSize(format, size) }.build()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 640, 480))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs)
        }
        shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    private fun View.textureView(): TextureView? =
        this as? TextureView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).textureView() } }

    private fun awaitOnMainLooper(condition: () -> Boolean) = compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); condition() }

    /**
     * With the permission, the screen binds preview and capture to the back camera: CameraX opens it
     * and configures the capture session, and Capture hands the request to ImageCapture.takePicture.
     * CameraX stops there: the request waits in Camera2CameraControlImpl.submitStillCaptureRequests
     * for the session update that setFlashMode started (waitForSessionUpdateId), which only a capture
     * result of the preview's repeating request completes, and Robolectric's
     * ShadowCameraCaptureSessionImpl.setSingleRepeatingRequest never calls its CaptureCallback. So no
     * still capture reaches the device, and no picture arrives.
     */
    @Test
    fun withPermissionTheBackCameraOpensAndCaptureAsksItForAPicture() {
        installBackCamera()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        AppStart.openRoute(route).use { scenario ->
            compose.awaitText("Capture")
            var preview: TextureView? = null
            awaitOnMainLooper { scenario.onActivity { preview = it.window.decorView.textureView() }; preview?.surfaceTextureListener != null }
            // The display's side, which Robolectric leaves out: the preview's TextureView gets its SurfaceTexture.
            preview!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 320, 240)
            val camera = ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get().availableCameraInfos.single()
            awaitOnMainLooper { camera.cameraState.value?.type == CameraState.Type.OPEN }
            awaitOnMainLooper { ShadowLog.getLogsForTag("CaptureSession").any { it.msg.startsWith("CameraCaptureSession.onConfigured()") } }

            compose.onNodeWithText("Capture").performClick()
            awaitOnMainLooper { ShadowLog.getLogsForTag("ImageCapture").any { it.msg == "takePictureInternal" } }
        }
    }
}
