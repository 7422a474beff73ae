/*
 * Binds a list of Fair items to rows that show each name and a checkbox. The checkbox state
 * mirrors BookmarkManager, and toggling it adds or removes that fair's bookmark. Tapping a title
 * hands the Fair to BookmarkFairsCallback.
 */
package app.bookmarks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fair.quest.fairquest.R
import fair.quest.fairquest.fair_and_filters.Fair
import storage.BookmarkManager

class FairsAdapter(
    private val fairs: ArrayList<Fair>,
    private val bookmarkManager: BookmarkManager,
    private val clickListener: BookmarkFairsCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fairs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates a FairViewHolder.
        val fairViewHolder = holder as FairViewHolder
        val fair = fairs[position]

        fairViewHolder.titleView.text = fair.name

        // Remove previous listener + set checked state
        fairViewHolder.favoriteBox.setOnCheckedChangeListener(null)
        // A recycled row keeps its old listener, so without clearing it first, setting isChecked
        // would bookmark or unbookmark the previously bound fair. Ids are compared as strings, so
        // id 42 is checked when the bookmarks hold "42".
        val bookmarks = bookmarkManager.fairBookmarks()
        fairViewHolder.favoriteBox.isChecked = bookmarks.contains(fair.id.toString())


        fairViewHolder.titleView.setOnClickListener { clickListener(fair) }
        fairViewHolder.favoriteBox.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> bookmarkManager.addFair(fair.id)
                false -> bookmarkManager.removeFair(fair.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_fair_with_bookmark, parent, false)
        return FairViewHolder(view)
    }
}
