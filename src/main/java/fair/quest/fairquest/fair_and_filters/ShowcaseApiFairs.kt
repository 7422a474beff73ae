/*
 * Retrofit service: a suspend GET on highlighted_fairs that returns a list of HighlightedFair.
 */
package fair.quest.fairquest.fair_and_filters

import retrofit2.http.GET

interface ShowcaseApiFairs {
    @GET("highlighted_fairs")
    suspend fun getFeaturedFairs(): List<HighlightedFair>
}
