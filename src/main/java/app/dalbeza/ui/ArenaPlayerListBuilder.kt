package app.dalbeza.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import fair.quest.fairquest.dalbeza.DalbeZaViewModel

class ArenaPlayerListBuilder(
    private val players: State<List<ArenaPlayer>>,
    private val selfName: String,
    private val viewModel: DalbeZaViewModel,
    private val battleId: Int,
    private val onAction: androidx.navigation.NavController,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Every player named selfName is dropped, so the local player never gets a row; an empty
        // result renders no items.
        val others = players.value.filter { it.userId != selfName }

        scope.items(count = others.size) { index ->
            val opponent = others[index]
            // Keyed on every captured value, so the action is rebuilt when the opponent or battle
            // changes.
            val onSelect = remember(viewModel, battleId, selfName, opponent) {
                DalbeZaStartAction(viewModel, battleId, selfName, opponent) as () -> Unit
            }
            val onDismiss = remember(onAction, selfName, opponent) {
                DalbeZaLambdas
                    .ArenaPlayerListBuilder__invokeScopeItemsDismissButton(onAction, selfName, opponent)
            }
            ArenaPlayerRow(
                fairId = selfName,
                player = opponent,
                onTag = onSelect,
                onDuelSelected = onDismiss,
            )
        }
    }
}
