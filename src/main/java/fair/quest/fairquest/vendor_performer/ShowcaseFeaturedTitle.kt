/*
 * Draws the fixed heading of the featured vendors and performers list as bold 24sp text with 16dp
 * of space below it.
 */
package fair.quest.fairquest.vendor_performer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * It is declared on LazyItemScope, so it can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.ShowcaseFeaturedTitle() {
    Text(
        text = "Featured Vendors & Performers",
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(bottom = 16.dp)
    )
}
