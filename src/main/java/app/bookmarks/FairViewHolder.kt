/*
 * Holds one bookmark list row, looking up its title text and favorite checkbox once so every bind
 * can reuse them.
 */
package app.bookmarks

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fair.quest.fairquest.R

class FairViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val favoriteBox: CheckBox = view.findViewById(R.id.favoriteBox)
}
