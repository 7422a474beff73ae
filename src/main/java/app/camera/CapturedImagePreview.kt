/*
 * Shows the captured photo above a row with Retake and Save. Both buttons are disabled while
 * saving. The caller owns the file and the actions; this view only lays them out. It shares the
 * CameraScreenKt class with CameraScreen.kt.
 */
@file:JvmName("CameraScreenKt")
@file:JvmMultifileClass

package app.camera

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import java.io.File

/** The captured photo with Retake and Save (Save shows a spinner while [isSaving]). */
@Composable
fun capturedImagePreview(file: File, onRetake: () -> Unit, onSave: () -> Unit, isSaving: Boolean) {
    Column(Modifier.fillMaxSize().background(Color.Black), verticalArrangement = Arrangement.SpaceBetween) {
        // weight(1f) gives the image all height the button row does not use, so the buttons stay
        // on screen. Fit shows the whole photo, uncropped.
        Image(
            painter = rememberAsyncImagePainter(file),
            contentDescription = "Captured photo",
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentScale = ContentScale.Fit
        )
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Disabled while saving, so Retake cannot clear the photo file during an upload.
            Button(onClick = onRetake, enabled = !isSaving) { RetakeButtonLabel() }
            Button(onClick = onSave, enabled = !isSaving) { SaveButtonContent(isSaving) }
        }
    }
}

