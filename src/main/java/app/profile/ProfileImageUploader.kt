package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

class ProfileImageUploader(private val context: Context, private val imageState: MutableState<Uri?>) {
    /**
     * imageState must hold a Uri, because a null value throws here.
     */
    suspend operator fun invoke(): String? {
        return uploadToCloudinary(context, imageState.value!!)
    }
}
