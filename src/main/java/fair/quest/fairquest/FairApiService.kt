package fair.quest.fairquest

import fair.quest.fairquest.fair_and_filters.Fair
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The fairs table over PostgREST. */
interface FairApiService {
    @GET("renaissance_fairs")
    fun getFairs(@Query("select") select: String = "*", @Query("order") order: String = "start_date.asc"): Call<List<Fair>>

    /** idFilter takes PostgREST syntax, e.g. "eq.42". */
    @GET("renaissance_fairs")
    fun getFairById(@Query("id") idFilter: String, @Query("select") select: String = "*"): Call<List<Fair>>
}
