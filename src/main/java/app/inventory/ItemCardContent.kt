/*
 * Lays out a padded row whose children are centred vertically and packed from the start, for use
 * inside a card's column content.
 */
package app.inventory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable

fun ColumnScope.ItemCardContent() {

    // The 8.dp padding sits inside the row's bounds, around its children.
    Row(

        modifier = Modifier.padding(8.dp),

        verticalAlignment = Alignment.CenterVertically,

        horizontalArrangement = Arrangement.Start

    ) {

    }

}
