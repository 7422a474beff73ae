package app.screens

import app.auth.SupabaseHolder
import fair.quest.fairquest.R
import fair.quest.fairquest.SupabaseApi
import fair.quest.fairquest.fair_and_filters.ShowcaseApiFairs
import fair.quest.fairquest.login.App
import fair.quest.fairquest.login.BackendSettings
import fair.quest.fairquest.vendor_performer.ShowcaseApiVP
import io.github.jan.supabase.gotrue.auth
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The shared HTTP client and Retrofit instance of the REST calls; ApiServiceFactory builds the
 * services on them. Requests carry the Supabase anon key and, when a user is signed in, the user's
 * access token, as PostgREST expects.
 */
object ApiClients {
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val key = App.appContext.getString(R.string.supabase_anon_key)
                val token = runCatching { SupabaseHolder.client.auth.currentAccessTokenOrNull() }.getOrNull()
                chain.proceed(chain.request().newBuilder()
                    .header("apikey", key)
                    .header("Authorization", "Bearer ${token ?: key}")
                    .build())
            }
            .addInterceptor(BackendSettings.interceptor)
            .build()
    }

    val retrofit: Retrofit by lazy { ApiServiceFactory.createRetrofit() }

    val showcaseApi: Lazy<ShowcaseApiFairs> = lazy { ApiServiceFactory.getShowcaseApi() }

    @get:JvmName("supabaseApiInstance")
    val supabaseApi: SupabaseApi by lazy { ApiServiceFactory.getSupabaseApi() }

    fun createDefault(): SupabaseApi = ApiServiceFactory.getSupabaseApi()

    fun getShowcaseApi(): ShowcaseApiVP = ApiServiceFactory.getShowcaseApiVP()

    fun getSupabaseApi(): SupabaseApi = supabaseApi

    fun getFallbackSupabaseApi(): SupabaseApi = createDefault()
}
