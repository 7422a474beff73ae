/*
 * Renders a column with a defense button above an attack button. Each click handler comes from a
 * DalbeZaLambdas helper that gets the onAction callback and the shared actionState, and remember
 * keeps it across recompositions; DalbeZaLambdas also draws each label.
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

class ArenaActionButtonsContent(
    private val onAction: (String) -> Unit,
    private val actionState: MutableState<String?>,
) {

    @Composable
    operator fun invoke() {
        Column {
            // Keyed only on onAction, so a new onAction rebuilds this handler, but a different
            // actionState alone does not.
            val onDefenseClick = remember(onAction) {
                DalbeZaLambdas.DalbeZaActionButtons__invokeDefenseButton(onAction, actionState)
            }
            Button(onClick = onDefenseClick, content = { DalbeZaLambdas.actionDefenseButtonContent(this, currentComposer, 0) })
            // A Spacer padded 8 dp on every side measures 16 dp, and that is the gap between the
            // two buttons.
            Spacer(Modifier.padding(8.dp))
            val onAttackClick = remember(onAction) {
                DalbeZaLambdas.DalbeZaActionButtons__invokeAttackButton(onAction, actionState)
            }
            Button(onClick = onAttackClick, content = { DalbeZaLambdas.actionAttackButtonContent(this, currentComposer, 0) })
        }
    }
}
