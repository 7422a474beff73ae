/*
 * Sends a session request on the IO dispatcher and returns true only for a successful response, or
 * false on any thrown exception.
 */
package app.dalbeza.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createSession(fairId: Int, initiatorId: String, targetId: String): Boolean =
    withContext(Dispatchers.IO) {
        try {
            val resp = DalbeZaClient.api.createSession(
                DalbeZaSessionRequest(fairId, initiatorId, targetId)
            )
            resp.isSuccessful
        } catch (e: Exception) {
            e.message
            false
        }
    }
