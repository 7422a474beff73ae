/*
 * Collects the search dialog's composable pieces. The placeholder is drawn here at 14 sp. The two
 * button contents are the same lambda objects that MenuButtonLambdas holds, so both names refer to
 * one instance.
 */
package app.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The search dialog's field placeholder and its two button labels (MenuButtonContent's). */
object SearchDialogLabels {
    val searchPlaceholder: @Composable () -> Unit = { Text("Fair name, city or state", fontSize = 14.sp) }
    val cancelButtonContent: @Composable RowScope.() -> Unit = MenuButtonLambdas.CANCEL_BUTTON
    val searchButtonContent: @Composable RowScope.() -> Unit = MenuButtonLambdas.SEARCH_BUTTON
}
