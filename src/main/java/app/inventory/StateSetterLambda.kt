/*
 * Writes into a single MutableState, with index choosing how the argument is applied. Most indices
 * store the argument as a String. Indices 3 to 5 pass it to a field-change function instead. Other
 * indices store a Fair, toggle or clear a Boolean, fill a lazy list from the list held in the
 * state, or create and store an EmbeddedView.
 */
package app.inventory

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.screens.NavContent
import app.views.EmbeddedView
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.fair_update.onFirstFieldChanged
import fair.quest.fairquest.fair_and_filters.fair_update.onSecondFieldChanged
import fair.quest.fairquest.fair_and_filters.fair_update.onThirdFieldChanged

class StateSetterLambda(
    val state: MutableState<Any?>,
    val index: Int
) : (Any?) -> Any?{
     override fun invoke(p1: Any?): Any? {

        // Assignment branches return Unit; indices 3 to 5 return whatever the called function
        // returns, and the last branch returns the view.
        return when(index) {
            // A null or non-String argument throws here and in the other String branches.
            0 -> { state.value = p1 as String }
            1 -> { state.value = p1 as String }
            2 -> { state.value = p1 as String }
            // The state and the new text go to onFirstFieldChanged rather than being assigned
            // directly.
            3 -> onFirstFieldChanged(state, p1 as String)
            4 -> onSecondFieldChanged(state, p1 as String)
            5 -> onThirdFieldChanged(state, p1 as String)
            6 -> { state.value = p1 as Fair }
            7 -> { state.value = p1 as String }
            8 -> { state.value = p1 as String }
            9 -> { state.value = p1 as String }
            10 -> { state.value = p1 as String }
            11 -> { state.value = p1 as String }
            12 -> { state.value = p1 as String }
            13 -> { state.value = p1 as String }
            14 -> { state.value = p1 as String }
            // Ignores p1 and flips the stored Boolean, so true becomes false; the state must
            // already hold a Boolean.
            15 -> { state.value = !(state.value as Boolean) }
            16 -> { state.value = p1 as String }
            17 -> { state.value = p1 as String }
            18 -> { state.value = p1 as String }
            19 -> { state.value = p1 as String }
            20 -> { state.value = p1 as String }
            21 -> { state.value = p1 as String }
            22 -> { state.value = p1 as String }
            23 -> { state.value = p1 as String }
            24 -> { state.value = !(state.value as Boolean) }
            25 -> {
                val p1 = p1 as LazyListScope
                // The item count is the size of the list held in state at this moment, and each
                // item renders NavContent(state, 18) with its index.
                p1.items(
                    (state.value as List<*>).size,
                    itemContent = { index -> NavContent(state, 18)(this, index) }
                )
                Unit

            }
            // p1 is ignored here.
            26 -> { state.value = false }
            27 -> { state.value = p1 as String }
            else -> {
                // Every index not listed, 28 and upward, treats p1 as a Context.
                val context = p1 as Context
                EmbeddedView(context).apply {
                    // -1 is MATCH_PARENT, so the view fills its parent in both directions.
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                    // The view is stored in state inside apply, and apply's result, the same view,
                    // becomes the return value.
                    state.value = this
                }
            }
        }

    }


}
