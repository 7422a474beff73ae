/*
 * Serves as the content lambda of a lazy grid. It adds one cell per item and builds one
 * GridItemContent per call that all cells share.
 */
package shop

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

class ItemGridContent(
    private val items: List<ShopItem>,
    private val amount: Int,
    private val selectedState: MutableState<ShopItem?>,
    private val quantityState: MutableState<Int>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val itemCount = items.size
        val content = GridItemContent(items, amount, selectedState, quantityState)
        // With a null key, cells are keyed by position, so cell state follows the index rather
        // than the item if the list is reordered.
        scope.items(
            itemCount,
            key = null,
            contentType = { null },
            itemContent = { index -> with(content) { invoke(index) } }
        )
    }
}
