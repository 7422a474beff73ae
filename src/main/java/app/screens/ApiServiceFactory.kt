/*
 * Supplies typed Retrofit service interfaces for the app's REST backend. Some getters build a new
 * Retrofit on each call, using the shared ApiClients.httpClient and a Gson converter. Others
 * create their service from the shared ApiClients.retrofit instead. As a result, getFairApi and
 * getFairApiVP return the same interface type from different Retrofit instances. The object holds
 * no state of its own, so repeated calls to the building getters create separate Retrofit objects.
 */
package app.screens

import androidx.compose.runtime.mutableStateOf
import fair.quest.fairquest.FairApiService
import fair.quest.fairquest.SupabaseApi
import fair.quest.fairquest.TriviaApiService
import fair.quest.fairquest.dalbeza.DalbeZaApi
import fair.quest.fairquest.fair_and_filters.ShowcaseApiFairs
import fair.quest.fairquest.vendor_performer.ShowcaseApiVP
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory for creating Retrofit API service instances.
 */
object ApiServiceFactory {

    /**
     * Each call makes an independent Compose state holder that starts at false, so callers must
     * keep the returned instance to share one flag.
     */
    fun createFlagState() = mutableStateOf(false)

    fun getSupabaseApi(): SupabaseApi {
        // Retrofit requires the base URL to end with a slash, and the relative paths in the
        // service interface resolve against it.
        return Retrofit.Builder()
            .baseUrl("https://api.backend.example/rest/v1/")
            .client(ApiClients.httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SupabaseApi::class.java)
    } // end: getSupabaseApi

    fun getTriviaApi(): TriviaApiService {
        return Retrofit.Builder()
            .baseUrl("https://api.backend.example/rest/v1/")
            .client(ApiClients.httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TriviaApiService::class.java)
    } // end: getTriviaApi

    /**
     * Returns a built Retrofit with no service bound, so callers can create any interface on the
     * same base URL and client.
     */
    fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.backend.example/rest/v1/")
            .client(ApiClients.httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    } // end: createRetrofit

    /**
     * No new Retrofit is built here; the service comes from the shared ApiClients instance.
     */
    fun getShowcaseApi(): ShowcaseApiFairs {
        return ApiClients.retrofit.create(ShowcaseApiFairs::class.java)
    } // end: getShowcaseApi

    fun getFairApi(): FairApiService {
        return Retrofit.Builder()
            .baseUrl("https://api.backend.example/rest/v1/")
            .client(ApiClients.httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FairApiService::class.java)
    } // end: getFairApi

    fun getShowcaseApiVP(): ShowcaseApiVP {
        return ApiClients.retrofit.create(ShowcaseApiVP::class.java)
    } // end: getShowcaseApiVP

    /**
     * Same interface as getFairApi, but taken from ApiClients.retrofit rather than a fresh
     * builder.
     */
    fun getFairApiVP(): FairApiService {
        return ApiClients.retrofit.create(FairApiService::class.java)
    } // end: getFairApiVP

    // DalbeZa init
    fun getDalbeZaApi(): DalbeZaApi {
        // Like the other builder getters, this builds a new Retrofit on every call instead of
        // caching one.
        return Retrofit.Builder()
            .baseUrl("https://api.backend.example/rest/v1/")
            .client(ApiClients.httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DalbeZaApi::class.java)
    } // end: getDalbeZaApi
    // DalbeZa complete

    fun getDefault() = ApiClients.createDefault()

} // end: ApiServiceFactory
