package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Card whose whole padded area is tappable and hands `data` back through `onClick`, showing an
 * optional image above a description.
 */
class RotatingShowcaseCard(
    private val onClick: (Any) -> Unit,
    private val data: Any,
    private val hasImage: Boolean,
    private val image: Painter,
    private val description: String
) {
    @Composable
    operator fun invoke() {
    Column(
    modifier = Modifier
    .fillMaxSize()
    .clickable { onClick(data) }
    .padding(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
    ) {
    if (hasImage) {
    Image(
    painter = image,
    contentDescription = description,
    modifier = Modifier
    .size(120.dp)
    .clip(RoundedCornerShape(12.dp)),
    contentScale = ContentScale.Crop
    )
} else {
    // Reserves the same 120dp as the image, so descriptions line up whether or not a card has one.
    Spacer(Modifier.height(120.dp))
}
    Spacer(Modifier.height(8.dp))
    // Long descriptions stop at two lines and end with an ellipsis, so card height stays bounded.
    Text(
    text = description,
    modifier = Modifier.fillMaxWidth(),
    color = Color.Black,
    textAlign = TextAlign.Center,
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2
    )
}
}
}
