/*
 * Holds the two button labels of the premium screen as RowScope content blocks for a Button's
 * content slot.
 */
package app.premium

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The labels of the premium screen's buttons. */
object PremiumButtonLabels {
    val purchaseContent: @Composable RowScope.() -> Unit = { Text("Unlock Premium") }
    val backContent: @Composable RowScope.() -> Unit = { Text("Back") }
}
