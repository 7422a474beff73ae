package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

class ProfileImageUploader(private val context: Context, private val imageState: MutableState<Uri?>) {
    /**
     * A picture already on the image host (http/https) is kept as it is; a local one is uploaded.
     */
    suspend operator fun invoke(): String? {
        val uri = imageState.value ?: return null
        return if (uri.scheme == "http" || uri.scheme == "https") uri.toString() else uploadToCloudinary(context, uri)
    }
}
