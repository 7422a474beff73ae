package app.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * Icon and Color for the Java composables of app/screens: their JVM names are mangled (inline-class
 * parameters), so Java reaches them through these.
 */

/** Color.Black as its packed value. */
fun blackColor(): Long = Color.Black.value.toLong()

/** An icon tinted with a packed colour. */
@Composable
fun TintedIcon(imageVector: ImageVector, contentDescription: String?, color: Long) {
    Icon(imageVector, contentDescription, tint = Color(color.toULong()))
}
