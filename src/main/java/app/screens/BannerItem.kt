/*
 * Draws one banner image as a lazy list item: the painter given at construction fills the full
 * width at a fixed 180 dp height and is drawn at 90% opacity.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

class BannerItem(val painter: Painter) {
    @Composable
    fun invoke(scope: LazyItemScope) {

        // ContentScale.Fit keeps the whole image visible, so a painter with another aspect ratio
        // leaves empty bands inside the 180 dp box instead of being cropped.
        Image(
            painter = painter,
            contentDescription = "Bright Harbor Banner",
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .graphicsLayer(alpha = 0.9f),
            contentScale = ContentScale.Fit
        )
    }
}
