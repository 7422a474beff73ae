/*
 * Shows a defense button and an attack button in one column. Their click handlers are built by
 * DalbeZaLambdas helpers from onAction and the shared actionState, and remember keeps them across
 * recompositions. The battle content functions in DalbeZaLambdas draw each label.
 */
package app.dalbeza.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer

class DalbeZaButtonsContent(
    private val onAction: (String) -> Unit,
    private val actionState: MutableState<String?>,
) {

    @Composable
    operator fun invoke() {
        Column {
            // Only onAction is a key here, so a changed actionState by itself leaves the earlier
            // handler in place.
            val onDefenseClick = remember(onAction) {
                DalbeZaLambdas.DalbeZaButtons__invokeDefenseButton(onAction, actionState)
            }
            Button(onClick = onDefenseClick, content = { DalbeZaLambdas.battleDefenseButtonContent(this, currentComposer, 0) })
            // The 8 dp padding applies to every side of this empty Spacer, which gives a 16 dp gap
            // between the buttons.
            Spacer(Modifier.padding(8.dp))
            val onAttackClick = remember(onAction) {
                DalbeZaLambdas.DalbeZaButtons__invokeAttackButton(onAction, actionState)
            }
            Button(onClick = onAttackClick, content = { DalbeZaLambdas.battleAttackButtonContent(this, currentComposer, 0) })
        }
    }
}
