/*
 * Uploads the photo, records the check-in with the last known location, saves the local photo
 * path, then swaps to a photo quest screen showing the uploaded image.
 */
package app.camera

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.screens.UserDataStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadPhotoCheckin(
    context: Context,
    label: String,
    fairId: Int,
    navController: NavController,
    fairName: String,
    photoFile: MutableState<File?>,
    isUploading: MutableState<Boolean>
) {
    try {
        val imageUrl = withContext(Dispatchers.IO) {
            UploadImageTask(photoFile)
        }
        val loc = fetchLastLocation(context)

        if (imageUrl != null) {
            insertFairCheckin(imageUrl, loc.first, loc.second, label, fairId)
            val path = photoFile.value!!.absolutePath
            UserDataStore.savePhotoPath(fairId, label, path)

            // Passes the URL back to the previous entry under key photo_<label> before the current
            // screen is popped.
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.set("photo_$label", imageUrl)

            navController.popBackStack()
            navController.navigate(
                "photo_quest/$fairId/${Uri.encode(fairName)}/${Uri.encode(imageUrl)}/$label"
            ) {
                // Removes an existing photo quest entry matching this route pattern, so the new
                // one replaces it instead of stacking.
                popUpTo("photo_quest/{fairId}/{fairName}/{fairImageUrl}/{label}") { inclusive = true }
            }
        } else {
            Log.e("PhotoQuest", "Upload failed: No URL returned.")
        }
    } catch (e: Exception) {
        Log.e("PhotoQuest", "Submit failed: ${e.message}", e)
    } finally {
        // Clears the flag after success, failure or exception alike.
        isUploading.value = false
    }
}
