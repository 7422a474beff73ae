/*
 * Takes one photo with the ImageCapture held in imageCaptureState and writes it as a JPEG in a
 * SnapTrail folder under the app's external Pictures directory. The file is named and created
 * first, and savedFileState receives it only after the save succeeds.
 */
package app.camera

import android.content.Context
import android.os.Environment
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun SavePhotoAction(
    context: Context,
    checkinId: Int,
    label: String,
    imageCaptureState: MutableState<ImageCapture?>,
    savedFileState: MutableState<File?>
) {
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        .format(Date())

    // Every char that is not a letter, digit or underscore becomes an underscore, so "Front door!"
    // gives "Front_door_".
    val safeLabel = label.replace("[^a-zA-Z0-9_]".toRegex(), "_")

    val storageDir = File(
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        "SnapTrail"
    )

    if (!storageDir.exists()) {
        storageDir.mkdirs()
    }

    val photoFile = File(storageDir, "snap_${checkinId}_${safeLabel}_$timestamp.jpg")

    if (!photoFile.exists()) {
        photoFile.createNewFile()
    }

    val outputOptions = ImageCapture.OutputFileOptions
        .Builder(photoFile)
        .build()

    // Callbacks run on the main-thread executor, so the Compose state is written from the main
    // thread.
    imageCaptureState.value?.takePicture(
        outputOptions,
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {

            override fun onError(error: ImageCaptureException) {
                println("PHOTO ERROR: ${error.message}")
                // Removes the file created above, so a failed capture leaves no file behind.
                photoFile.delete()
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                println("PHOTO SAVED: ${photoFile.absolutePath}")

                savedFileState.value = photoFile
            }
        }
    )
}
