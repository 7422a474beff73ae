package fair.quest.fairquest

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The trivia questions' REST service (table trivia_questions on the backend's REST base): each row
 * a question, four choices and the correct one.
 */
interface TriviaApiService {
    @GET("trivia_questions")
    suspend fun getQuestions(
        @Query("select") select: String = "question,option_a,option_b,option_c,option_d,correct_answer",
        @Query("order") order: String = "id.asc"
    ): List<Map<String, String?>>
}
