package app.dalbeza.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the result of an DalbeZa session to the backend.
 * The outcome of the call is not reported back.
 */
suspend fun SubmitArenaResult(fairId: Int, interactionType: String, initiatorId: String, targetId: String, winnerId: String, xpAwarded: Int) {
    // Suspends until the IO call returns; any result it gives is discarded.
    withContext(Dispatchers.IO) { logBattle(fairId, initiatorId, targetId, interactionType, winnerId, xpAwarded) }
}
