/*
 * Two callbacks that can be passed wherever a one-argument function is expected. MainNavCallback
 * clears the shared search flag and opens SearchResultsActivity with the query.
 * ImageResultCallback turns an activity result into the profile image uri.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import fair.quest.fairquest.SearchResultsActivity

class MainNavCallback(
    private val context: Context,
    private val searchVisible: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        searchVisible.value = false
        val i = Intent(context, SearchResultsActivity::class.java)
        i.putExtra("SEARCH_QUERY", query)
        context.startActivity(i)
    }
}

class ImageResultCallback(
    private val context: Context,
    private val profileImageUri: MutableState<Uri?>
) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        // -1 is Activity.RESULT_OK; any other result code leaves the uri unchanged.
        if (result.resultCode == -1) {
            val data = result.data
            // -1 also stands for "no id", which covers both a null intent and a missing extra.
            val intExtra = data?.getIntExtra("selectedImage", -1) ?: -1
            // A bundled drawable id wins over a picked content uri
            profileImageUri.value = if (intExtra != -1) {
                Uri.parse("android.resource://" + context.packageName + "/" + intExtra)
            } else {
                // If there is neither a drawable id nor a data uri, the current value is kept.
                data?.data ?: profileImageUri.value
            }
        }
    }
}
