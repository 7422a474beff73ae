package fair.quest.fairquest

import app.screens.GameItemResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's REST calls made with Retrofit rather than the Supabase client. Paths are relative
 * to the PostgREST base (…/rest/v1/), except the auth call, which is absolute. Filters take
 * PostgREST syntax, e.g. "eq.42".
 */
interface SupabaseApi {
    @POST("/auth/v1/recover")
    suspend fun sendPasswordReset(@Body body: Map<String, String>): Response<Unit>

    /** Body {input_username, current_user_id}: true when another user already has the name. */
    @POST("rpc/is_username_taken")
    suspend fun isUsernameTaken(@Body body: Map<String, String>): Response<Boolean>

    @PATCH("app_users")
    suspend fun updateAppUser(@Query("id") idFilter: String, @Body body: Map<String, String>): Response<Unit>

    @POST("arena_ready")
    suspend fun insertArenaReady(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<Unit>

    @GET("arena_ready")
    fun getReadyUsersForFair(@Query("select") select: String, @Query("fair_id") fairIdFilter: String): Call<List<Map<String, @JvmSuppressWildcards Any?>>>

    @GET("game_items")
    suspend fun getAllGameItems(): List<GameItemResponse>

    companion object
}
