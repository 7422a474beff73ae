package app.dalbeza.ui

import androidx.lifecycle.viewModelScope
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads the players ready at [fairId] into the view model, in its scope. */
fun DalbeZaInit(viewModel: DalbeZaViewModel, fairId: Int) {
    viewModel.viewModelScope.launch(block = DalbeZaInitCoroutine(viewModel, fairId, null) as suspend CoroutineScope.() -> Unit)
}

/** JoinDalbeZa as a coroutine body, for DalbeZaStartAction to launch. */
class JoinDalbeZa(
    private val fairId: Int,
    private val userId: String,
    private val opponentId: String,
    private val viewModel: DalbeZaViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = JoinDalbeZa(fairId, userId, opponentId, viewModel)
}

/** LoadArenaPlayers as a coroutine body, for DalbeZaInitCoroutine to launch. */
class LoadArenaPlayers(
    private val viewModel: DalbeZaViewModel,
    private val fairId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadArenaPlayers(fairId, viewModel)
}
