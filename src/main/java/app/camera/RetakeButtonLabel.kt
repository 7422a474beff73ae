package app.camera

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The photo preview's "Retake" button label. */
@Composable
fun RowScope.RetakeButtonLabel() {
    Text("Retake", color = Color.White)
}

/** Releases every camera use case bound through the process camera provider. */
fun unbindCameras(context: Context) {
    ProcessCameraProvider.getInstance(context).get().unbindAll()
}
