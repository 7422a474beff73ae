/*
 * Chooses a Material 3 colour scheme and wraps content in MaterialTheme. Dynamic device colours
 * are used when requested on API 31+; otherwise the fixed dark or light palette applies.
 */
package theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * In these fixed palettes only primary differs between light and dark.
 */
private val LightColors = lightColorScheme(primary = Color(0xFF6D4C41), secondary = Color(0xFF8BC34A), tertiary = Color(0xFF03A9F4))
private val DarkColors = darkColorScheme(primary = Color(0xFFD6A865), secondary = Color(0xFF8BC34A), tertiary = Color(0xFF03A9F4))

/** The app's Material 3 theme: light or dark, with the device's dynamic colours when asked (API 31+). */
@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val colors = when {
        // On API 30 or lower, dynamicColor is ignored and the fixed palettes apply.
        dynamicColor && Build.VERSION.SDK_INT >= 31 -> if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        darkTheme -> DarkColors
        else -> LightColors
    }
    MaterialTheme(colorScheme = colors, content = content)
}
