package app.dalbeza.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the result of an DalbeZa session to the backend.
 * The outcome of the call is not reported back.
 */
suspend fun SubmitArenaResult(fairId: Int, userId: String, code: String, token: String, extra: String, count: Int) {
    // Suspends until the IO call returns; any result it gives is discarded.
    withContext(Dispatchers.IO) { logBattle(fairId, code, token, userId, extra, count) }
}
