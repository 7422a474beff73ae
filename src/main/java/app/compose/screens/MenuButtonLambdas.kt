/*
 * Wraps each of MenuButtonContent's three button labels as a RowScope composable lambda, so they
 * can be handed straight to a button's content slot. Each lambda calls invoke on the matching
 * MenuButtonContent entry.
 */
package app.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** MenuButtonContent's three labels as button contents, for the compiled singleton tables. */
object MenuButtonLambdas {
    @JvmField val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { with(MenuButtonContent.CANCEL_BUTTON) { invoke() } }
    @JvmField val SEARCH_BUTTON: @Composable RowScope.() -> Unit = { with(MenuButtonContent.SEARCH_BUTTON) { invoke() } }
    @JvmField val CLOSE_BUTTON: @Composable RowScope.() -> Unit = { with(MenuButtonContent.CLOSE_BUTTON) { invoke() } }
}
