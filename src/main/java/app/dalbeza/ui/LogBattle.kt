/*
 * Wraps the battle outcome in a DalbeZaLogRequest and sends it through DalbeZaClient.api on the IO
 * dispatcher. It returns true only for a successful response, and any exception gives false.
 */
package app.dalbeza.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logBattle(fairId: Int, initiatorId: String, targetId: String, interactionType: String, winnerId: String, xpAwarded: Int): Boolean =
    withContext(Dispatchers.IO) {
        try {
            val resp = DalbeZaClient.api.logBattle(
                DalbeZaLogRequest(fairId, initiatorId, targetId, interactionType, winnerId, xpAwarded)
            )
            resp.isSuccessful
        } catch (e: Exception) {
            e.message
            false
        }
    }
