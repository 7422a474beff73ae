/*
 * Feeds one ImageResultCallback three activity results in turn against the same image state. A
 * cancelled result leaves the earlier URI. An OK result with only data takes that URI. An OK
 * result with a "selectedImage" extra becomes an android.resource URI built from the app package
 * and that integer, even when data is also set.
 */
package app.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The avatar picker's result (create-profile form): a bundled picture, a picked image, or nothing. */
@RunWith(RobolectricTestRunner::class)
class ImageResultCallbackTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aBundledPictureWinsOverAPickedImageAndACancelKeepsTheOldOne() {
        val image = mutableStateOf<Uri?>(Uri.parse("content://old"))
        val callback = ImageResultCallback(context, image)

        // The extra is present here, so only the result code keeps it from being used.
        callback(ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra("selectedImage", 7)))
        assertEquals("content://old", image.value.toString())

        callback(ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/42"))))
        assertEquals("content://gallery/42", image.value.toString())

        callback(ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/43")).putExtra("selectedImage", 2131165432)))
        assertEquals("android.resource://fair.quest.fairquest/2131165432", image.value.toString())
    }
}
