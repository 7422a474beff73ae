/*
 * Renders one lazy-list entry as a rounded, shadowed card with a transparent container, and fills
 * it with EmptyCardContent.
 */
package app.inventory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable

fun LazyItemScope.InventoryItemsContent(

    items: List<Any>, index: Int

) {

    // wrapContentSize sizes the card to its content, and clickable comes after it, so the tap area
    // matches that size.
    Card(

        modifier = Modifier

            .wrapContentSize()

            .clickable {

            },

        shape = RoundedCornerShape(16.dp),

        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),

        colors = CardDefaults.cardColors(containerColor = Color.Transparent)

    ) {

        // Card's content lambda has a ColumnScope receiver, which is what allows this ColumnScope
        // extension to be called here.
        EmptyCardContent()

    }

}
