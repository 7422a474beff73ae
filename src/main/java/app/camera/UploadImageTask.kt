/*
 * Uploads the file in fileState as a multipart form with an upload preset, waits for the response,
 * and returns the "secure_url" field of the JSON reply. A non-success status, a missing body,
 * unparsable JSON or any other exception inside the try gives null.
 */
package app.camera

import androidx.compose.runtime.MutableState
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import fair.quest.fairquest.login.BackendSettings

fun UploadImageTask(
    fileState: MutableState<File?>
): String? {

    // fileState must hold a file: a null value throws here, before the try, so it does not become
    // a null result.
    val file = fileState.value!!

    return try {
        val client = OkHttpClient()

        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                file.name,
                file.readBytes()
                    .toRequestBody("image/*".toMediaTypeOrNull())
            )
            .addFormDataPart("upload_preset", "YOUR_UPLOAD_PRESET")
            .build()

        val request = Request.Builder()
            .url(BackendSettings.url("https://api.cloudinary.com/v1_1/YOUR_CLOUD_NAME/image/upload"))
            .post(body)
            .build()

        // execute() blocks the calling thread until the response arrives.
        val response = client.newCall(request).execute()
        val bodyString = response.body?.string()

        if (response.isSuccessful && bodyString != null) {
            val json = JSONObject(bodyString)
            json.getString("secure_url")
        } else {
            response.code
            null
        }

    } catch (e: Exception) {
        e.message
        null
    }
}
