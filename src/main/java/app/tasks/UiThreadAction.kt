package app.tasks

import fair.quest.fairquest.SearchResultsActivity
import fair.quest.fairquest.fair_and_filters.Fair

/**
 * Work handed to an activity's UI thread (runOnUiThread); [kind] says which: 17 shows a search
 * error (first = the SearchResultsActivity, second = the exception), 18 shows search results
 * (first = the fairs, second = the SearchResultsActivity).
 */
class UiThreadAction(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (first as SearchResultsActivity).showSearchError(second as Exception)
            18 -> @Suppress("UNCHECKED_CAST") (second as SearchResultsActivity).showSearchResults(first as List<Fair>)
            else -> throw IllegalArgumentException("No UI action $kind")
        }
    }
}
