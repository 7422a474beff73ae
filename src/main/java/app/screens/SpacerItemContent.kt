package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Fixed 20dp vertical gap; only layout, no state or input is read.
        Spacer(modifier = Modifier.height(20.dp))
        return Unit
    }
}
