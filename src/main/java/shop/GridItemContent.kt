/*
 * Draws the grid cell for one index and toggles the shared selection when it is tapped. Selection
 * and quantity live in states shared by all cells.
 */
package shop

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class GridItemContent(
    private val items: List<ShopItem>,
    amount: Int,
    private val selectedState: MutableState<ShopItem?>,
    private val quantityState: MutableState<Int>
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Throws if index is outside items; ItemGridContent asks only for indexes below
        // items.size.
        val item = items[index]
        ItemTile(
            item = item,
            isSelected = selectedState.value?.hashCode() == item.hashCode(),
            onSelect = {
                if (selectedState.value == item) {
                    selectedState.value = null
                    quantityState.value = 1
                } else {
                    selectedState.value = item
                    quantityState.value = 1
                }
            }
        )
    }
}
