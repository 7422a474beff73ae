/*
 * Wraps uploadPhotoCheckin as a suspend function on a CoroutineScope receiver, so it can be passed
 * straight to launch. It holds the arguments until then. The completion parameter is accepted but
 * not used.
 */
package app.camera

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** uploadPhotoCheckin as a coroutine body, for CameraLaunchAction to launch. */
class PhotoCheckinUploadCoroutine(
    private val context: Context,
    private val label: String,
    private val fairId: Int,
    private val navController: NavController,
    private val fairName: String,
    private val photoFile: MutableState<File?>,
    private val isUploading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the stored fields are forwarded in order, and the upload's result is
     * returned.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        uploadPhotoCheckin(context, label, fairId, navController, fairName, photoFile, isUploading)
}
