/*
 * Acts as one function object whose caseId picks what invoke does, with captured and extra holding
 * each case's fixed inputs and p the argument given at call time. The cases submit typed text,
 * launch a widget refresh, filter fairs by search text or bookmark ids and hand the result to an
 * activity's UI thread, or add a string list to a lazy list. Every path returns Unit, and a wrong
 * argument type throws ClassCastException.
 */
package app.checkin.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.fairs.ui.gridItemContent
import androidx.compose.ui.text.TextStyle
import app.tasks.UiThreadAction
import app.pets.PetState
import app.screens.RefreshWidgetsJob
import fair.quest.fairquest.SearchResultsActivity
import fair.quest.fairquest.bookmarks.BookmarkFairsActivity
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLambda(val caseId: Int, val captured: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            2 -> {
                val keyboardActionScope = p as KeyboardActionScope
                val state = extra as MutableState<*>
                // Only submit non-blank input
                if (!(state.value as String).isBlank()) {
                    (captured as (Any?) -> Any?).invoke(state.value as String)
                }
                return Unit
            }
            1 -> {
                (captured as CoroutineScope).launch(block = RefreshWidgetsJob(extra as Context, p as PetState, null))
                return Unit
            }
            3 -> {
                val fairs = p as List<*>
                val query = extra as String
                // Matching ignores case and checks name, state and address, so the query "ohio"
                // keeps a fair whose state is "Ohio"; a null field is read as empty text.
                val results = fairs.filter { item ->
                    val fair = item as Fair
                    fair.name.orEmpty().contains(query, true) || fair.state.orEmpty().contains(query, true) || fair.address.orEmpty().contains(query, true)
                }
                (captured as SearchResultsActivity).runOnUiThread(UiThreadAction(18, results, captured))
                return Unit
            }
            4 -> {
                val fairs = p as List<*>
                val bookmarkIds = extra as Set<*>
                val results = fairs.filter { item ->
                    val fair = item as Fair
                    // Ids are compared as text, so the set must hold strings: id 7 matches "7" but
                    // not the Int 7.
                    bookmarkIds.contains(fair.id.toString())
                }
                (captured as BookmarkFairsActivity).runOnUiThread(UiThreadAction(20, captured, results))
                return Unit
            }
            0 -> {
                (p as LazyListScope).items((captured as List<*>).size, null, ItemAccessor(captured, 0),
                    gridItemContent(-632812321, true, ItemComposable(captured, extra as TextStyle)) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
        }
        // Case 5 and the default built list items whose item body exists nowhere in the app;
        // nothing calls them, so they are left out.
        return Unit
    }
}
