/*
 * Declares Retrofit endpoints for arena battle sessions and logs. Every call returns a bare
 * Response<Unit>, so any reply body is discarded and only the status comes back.
 */
package fair.quest.fairquest.dalbeza

import app.dalbeza.ui.DalbeZaLogRequest
import app.dalbeza.ui.DalbeZaSessionRequest
import arena.SessionStatusUpdate
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface DalbeZaApi {

    /**
     * Inserts a session from the request body; no generated id is returned.
     */
    @POST("arena_battle_sessions")
    suspend fun createSession(@Body body: DalbeZaSessionRequest): Response<Unit>

    /** sessionId is a PostgREST filter, e.g. "eq.42"; PATCH changes only the status column. */
    @PATCH("arena_battle_sessions")
    suspend fun updateSessionStatus(
        @Query("id") sessionId: String,
        @Body statusUpdate: SessionStatusUpdate
    ): Response<Unit>

    /**
     * An HTTP error arrives as a non-2xx Response, not as an exception.
     */
    @POST("arena_battle_logs")
    suspend fun logBattle(@Body body: DalbeZaLogRequest): Response<Unit>
}
