package app.dalbeza.ui

import fair.quest.fairquest.dalbeza.DalbeZaViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts an DalbeZa session on the backend and publishes the outcome
 * to [DalbeZaViewModel.sessionStateFlow] as an [DalbeZaSessionState].
 *
 * @param fairId ID of the fair.
 * @param userId ID of the current user.
 * @param targetId ID of the player the session is started with.
 * @param viewModel ViewModel instance that holds the sessionStateFlow.
 */
suspend fun JoinDalbeZa(fairId: Int, userId: String, targetId: String, viewModel: DalbeZaViewModel) {
    // The backend call runs on IO; the state is written after returning to the caller's context.
    val success = withContext(Dispatchers.IO) {
        createSession(fairId, userId, targetId)
    }

    // The whole state is replaced, so isLoading goes false and any earlier error message is
    // cleared.
    viewModel.sessionStateFlow.value = if (success) {
        DalbeZaSessionState(success = true)
    } else {
        DalbeZaSessionState(errorMessage = "Failed to start DalbeZa.")
    }
}
