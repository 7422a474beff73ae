package app.dalbeza.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import fair.quest.fairquest.dalbeza.DalbeZaViewModel

class ArenaPlayerListBuilder(
    private val players: State<List<ArenaPlayer>>,
    private val selfId: String,
    private val viewModel: DalbeZaViewModel,
    private val fairId: Int,
    private val navController: androidx.navigation.NavController,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Every player with the id selfId is dropped, so the local player never gets a row; an empty
        // result renders no items.
        val others = players.value.filter { it.userId != selfId }

        scope.items(count = others.size) { index ->
            val opponent = others[index]
            // Keyed on every captured value, so the action is rebuilt when the opponent or fair
            // changes.
            val onSelect = remember(viewModel, fairId, selfId, opponent) {
                DalbeZaStartAction(viewModel, fairId, selfId, opponent) as () -> Unit
            }
            val onDuelSelected = remember(navController, selfId, opponent) {
                DalbeZaLambdas
                    .ArenaPlayerListBuilder__invokeScopeItemsDuelButton(navController, selfId, opponent)
            }
            ArenaPlayerRow(
                selfId = selfId,
                player = opponent,
                onTag = onSelect,
                onDuelSelected = onDuelSelected,
            )
        }
    }
}
