/*
 * Turns a value handed back to the bookmarks screen into an action: with kind 0 it opens the
 * detail screen for the clicked Fair, and with any other kind it shows the Exception's message in
 * a long Toast.
 */
package app.bookmarks

import android.content.Intent
import android.widget.Toast
import fair.quest.fairquest.R
import fair.quest.fairquest.bookmarks.BookmarkFairsActivity
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairDetailActivity

class BookmarkFairsCallback(
    private val activity: BookmarkFairsActivity,
    private val kind: Int
) : (Any) -> Unit {
    // kind 0 opens the clicked fair, any other kind reports an error
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so passing anything but a Fair while kind is 0 throws
                // ClassCastException.
                val fair = value as Fair
                val detailIntent = Intent(activity, FairDetailActivity::class.java)
                detailIntent.putExtra(
                    "FAIR_ID",
                    fair.id
                )
                activity.startActivity(detailIntent)
            }

            else -> {
                val exception = value as Exception
                // Posting to the UI thread lets the error path be invoked from a worker thread;
                // the text falls back to "Unknown issue." when localizedMessage is null.
                activity.runOnUiThread {
                    Toast.makeText(
                        activity,
                        activity.getString(
                            R.string
                                .offline_type_error, exception.localizedMessage ?: "Unknown issue."
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

}
