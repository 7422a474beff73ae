/*
 * Shows one of two views, chosen by whether photoFile holds a file. While it is null, the screen
 * shows a live back-camera preview and a Capture button. Otherwise it shows the photo with Retake
 * and Save. CameraPreview fills imageCapture from its effect. Capture hands SavePhotoAction that
 * state together with photoFile. Retake clears photoFile, which brings the camera back. The camera
 * permission state is checked when the screen first composes and again on each resume. This file
 * and CapturedImagePreview.kt share the CameraScreenKt class.
 */
@file:JvmName("CameraScreenKt")
@file:JvmMultifileClass

package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import app.checkin.ui.CameraLifecycleEffect
import coil.compose.rememberAsyncImagePainter
import java.io.File

/**
 * The photo quest camera (route custom_camera_screen/{label}/{fairId}/{fairName}): asks for the
 * camera permission, shows the back camera's preview with a Capture button, then the captured
 * photo with Retake and Save; Save uploads it as the fair's photo check-in for [label].
 */
@Composable
fun customCameraScreen(navController: NavController, label: String, fairId: Int, fairName: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null until CameraPreview's effect runs; a capture attempted before then finds no use
    // case in this state.
    val imageCapture = remember { mutableStateOf<ImageCapture?>(null) }
    val photoFile = remember { mutableStateOf<File?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    // Called on every composition, before either view is chosen.
    SetupPermission(context)
    // Reading the state once gives a local that smart-casts to non-null and stays the same value
    // through this pass.
    val photo = photoFile.value
    if (photo != null) {
        // Keyed on the file, so recompositions reuse one action for a given photo, and a new
        // capture builds a new one.
        val onSave = remember(photo) { CameraLaunchAction(scope, isSaving, context, label, fairId, navController, fairName, photoFile) as () -> Unit }
        capturedImagePreview(photo, onRetake = { photoFile.value = null }, onSave = onSave, isSaving = isSaving.value)
        // Returning here drops the camera Box from composition, so CameraPreview's onDispose runs
        // and its effect is torn down.
        return
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The permission check only changes the content. The Capture button below is drawn in both
        // cases.
        if (rememberCameraPermission(context).value) {
            CameraPreview(context, imageCapture)
        } else {
            Text("Camera permission is needed for photo quests.", color = Color.White, modifier = Modifier.align(Alignment.Center).padding(24.dp))
        }
        Button(
            onClick = { SavePhotoAction(context, fairId, label, imageCapture, photoFile) },
            modifier = Modifier.align(Alignment.BottomCenter).padding(32.dp),
        ) { CaptureButtonLabel() }
    }
}

/** Whether the camera may be used; checked again whenever the screen resumes (after the prompt). */
@Composable
private fun rememberCameraPermission(context: Context): MutableState<Boolean> {
    // A local function, so each call performs a fresh permission check.
    fun granted() = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    val state = remember { mutableStateOf(granted()) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner: if the owner changes, the old observer is removed before a new one is
    // added.
    DisposableEffect(lifecycleOwner) {
        // Example: permission is denied at first, so the state is false. The user grants it in the
        // system prompt and the screen resumes. The state becomes true, and the screen recomposes
        // into the camera preview.
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) state.value = granted() }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer stops writes to the state once the screen leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return state
}

/** The back camera's live preview, with the capture use case bound alongside (CameraX). */
@Composable
private fun CameraPreview(context: Context, imageCapture: MutableState<ImageCapture?>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered, so one PreviewView is kept across recompositions; the AndroidView factory
    // returns it.
    val previewView = remember { PreviewView(context) }
    val provider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val selector = remember { mutableStateOf(CameraSelector.DEFAULT_BACK_CAMERA) }
    // Runs once per lifecycle owner: it builds the capture and preview use cases and publishes the
    // capture through the shared state.
    DisposableEffect(lifecycleOwner) {
        val capture = ImageCapture.Builder().build()
        // Connects the preview's frames to the view that AndroidView shows.
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        imageCapture.value = capture
        val effect = CameraLifecycleEffect(context, lifecycleOwner, provider, selector)
        // Both use cases are assigned before effect(this) runs.
        effect.useCases = arrayOf(preview, capture)
        val result = effect(this) as DisposableEffectResult
        // Disposal is forwarded to the result the effect returned.
        onDispose { result.dispose() }
    }
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
}
