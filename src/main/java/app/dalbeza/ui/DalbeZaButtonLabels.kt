/*
 * Two fixed button contents, Defense and Attack, are held as RowScope composable lambdas. They are
 * created once, when the object is first used.
 */
package app.dalbeza.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button contents of the arena's defense/attack pairs. */
object DalbeZaButtonLabels {
    @JvmField val DEFENSE: @Composable RowScope.() -> Unit = { Text("Defense") }
    @JvmField val ATTACK: @Composable RowScope.() -> Unit = { Text("Attack") }
}
