package app.theme

import androidx.compose.runtime.Composable

/**
 * The app theme for screens that set their content from compiled code (ScreenContent kinds 3 and
 * 4): the same theme.AppTheme the main screen uses.
 */
object ThemedContent {
    @JvmStatic
    @Composable
    fun render(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Any?) {
        theme.AppTheme(darkTheme, dynamicColor) { content() }
    }
}
