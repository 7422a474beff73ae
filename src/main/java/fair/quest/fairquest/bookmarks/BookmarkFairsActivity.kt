/*
 * Lists the fairs whose names BookmarkManager reports as bookmarked. onCreate sets up a
 * RecyclerView whose adapter shares the bookmarkedFairs list, then fetches every fair from
 * FairRepository. On success it keeps only the fairs whose name is among the stored names and
 * refreshes the adapter. A fetch error is passed to a new BookmarkFairsCallback built with 1.
 */
package fair.quest.fairquest.bookmarks

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import fair.quest.fairquest.R
import fair.quest.fairquest.fair_and_filters.FairRepository
import app.bookmarks.FairsAdapter
import app.bookmarks.BookmarkFairsCallback
import fair.quest.fairquest.fair_and_filters.Fair
import storage.BookmarkManager

class BookmarkFairsActivity : AppCompatActivity() {
    private lateinit var bookmarkManager: BookmarkManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FairsAdapter
    /**
     * The same list instance is handed to the adapter, so it is filled in place rather than
     * replaced.
     */
    private val bookmarkedFairs = ArrayList<Fair>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark_fairs)
        bookmarkManager = BookmarkManager(this)
        recyclerView = findViewById(R.id.rvBookmarkedFairs)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FairsAdapter(bookmarkedFairs, bookmarkManager, BookmarkFairsCallback(this, 0))
        recyclerView.adapter = adapter

        // The bookmark names are read once, before the fetch, and matched by exact name.
        val bookmarked = bookmarkManager.getBookmarkedFairNames()
        FairRepository.fetchFairs({ list ->
            bookmarkedFairs.clear()
            // For example, with stored names {"A"}, fairs A, B and a second A all filter down to
            // both A entries; no bookmarks gives an empty list.
            bookmarkedFairs.addAll(list.filter { f -> bookmarked.contains(f.name) })
            // Needed because the list was changed in place and the adapter is not otherwise told.
            adapter.notifyDataSetChanged()
        }, { error ->
            BookmarkFairsCallback(this, 1)(error)
        })
    }
}
