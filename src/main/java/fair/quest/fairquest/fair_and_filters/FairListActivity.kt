/*
 * Shows every fetched fair in a vertical list, or a message when the fetch returns none or fails.
 * onCreate sets the layout, finds the list and message views, and calls FairRepository.fetchFairs
 * with a success callback and a failure callback. Each callback posts its work to the UI thread,
 * where the list and the message are toggled so that only one of them is visible.
 */
package fair.quest.fairquest.fair_and_filters

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fair.quest.fairquest.R

class FairListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fair_list)

        val rvFairs: RecyclerView = findViewById(R.id.rv_fairs)
        val tvEmptyMessage: TextView = findViewById(R.id.tv_empty_state_message)

        // This runs on every onCreate, so a recreated activity fetches again; the two views found
        // above are passed to the callbacks, which keep no other state.
        FairRepository.fetchFairs(
             { fairs ->
                handleFetchSuccess(this, tvEmptyMessage, rvFairs, fairs)
            },
            { err ->
                handleFetchError(this, tvEmptyMessage, rvFairs, err)
            }
        )
    }

    companion object {
        /** A fetched list (FairListCallback case 0). */
        @JvmStatic
        fun onFairsLoaded(activity: FairListActivity, tvEmptyMessage: TextView, rvFairs: RecyclerView, fairs: List<Fair>): Any {
            handleFetchSuccess(activity, tvEmptyMessage, rvFairs, fairs)
            // The Unit result is typed as Any and carries nothing.
            return Unit
        }

        /** A failed fetch (FairListCallback case 1). */
        @JvmStatic
        fun onFairsLoadFailed(activity: FairListActivity, tvEmptyMessage: TextView, rvFairs: RecyclerView, error: Exception): Any {
            handleFetchError(activity, tvEmptyMessage, rvFairs, error)
            return Unit
        }

        /** The error state itself, on the UI thread (FairListRunnable case 0). */
        @JvmStatic
        fun showLoadError(tvEmptyMessage: TextView, error: Exception, rvFairs: RecyclerView) {
            showFetchError(tvEmptyMessage, error, rvFairs)
        }

        private fun handleFetchError(
            activity: FairListActivity,
            tvEmptyMessage: TextView,
            rvFairs: RecyclerView,
            error: Exception
        ) {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so the callback may arrive on any thread.
            activity.runOnUiThread {
                showFetchError(tvEmptyMessage, error, rvFairs)
            }
        }

        private fun handleFetchSuccess(
            activity: FairListActivity,
            tvEmptyMessage: TextView,
            rvFairs: RecyclerView,
            fairs: List<Fair>
        ) {
            activity.runOnUiThread {
                showFairs(activity, tvEmptyMessage, rvFairs, fairs)
            }
        }

        private fun showFetchError(
            tvEmptyMessage: TextView,
            error: Exception,
            rvFairs: RecyclerView
        ) {
            // A null exception message prints as the word null.
            tvEmptyMessage.text = "Error fetching fairs: ${error.message}"
            tvEmptyMessage.visibility = View.VISIBLE
            rvFairs.visibility = View.GONE
        }

        private fun showFairs(
            activity: FairListActivity,
            tvEmptyMessage: TextView,
            rvFairs: RecyclerView,
            fairs: List<Fair>
        ) {
            // An empty list is handled like no result: the message takes the list's place.
            if (fairs.isEmpty()) {
                tvEmptyMessage.text = "There are no fairs at the moment"
                tvEmptyMessage.visibility = View.VISIBLE
                rvFairs.visibility = View.GONE
            } else {
                tvEmptyMessage.visibility = View.GONE
                rvFairs.visibility = View.VISIBLE
                rvFairs.layoutManager = LinearLayoutManager(activity)
                // Each successful fetch builds a new adapter over the list instead of calling
                // updateData on an existing one.
                rvFairs.adapter = FairAdapter(fairs)
            }
        }
    }
}
