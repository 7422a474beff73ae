package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** A painter that loads the image at [url]. */
@Composable
fun loadImagePainter(url: String): Painter = rememberAsyncImagePainter(url)
