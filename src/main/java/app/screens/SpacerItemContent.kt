/*
 * Emits a fixed 20 dp vertical gap. All parameters are ignored and Unit is returned, matching
 * NavContent's invoke shape.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object SpacerItemContent {
    @Composable
    operator fun invoke(scope: Any?, composer: Any? = null, changed: Any? = null): Any? {
        Spacer(modifier = Modifier.height(20.dp))
        return Unit
    }
}
