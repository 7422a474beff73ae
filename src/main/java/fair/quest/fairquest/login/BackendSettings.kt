package fair.quest.fairquest.login

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * The one setting that says where the backend is. Unset, every call goes to the URL the code gives
 * (the Supabase project, the image host, the weather API); set (system property
 * "fairquest.backend", e.g. "http://127.0.0.1:54321"), all of them go to that one server instead,
 * which is how runs and tests point the app at this machine.
 */
object BackendSettings {
    private const val DEFAULT_SUPABASE_URL = "https://api.backend.example"

    val baseUrl: String?
        get() = System.getProperty("fairquest.backend")?.trimEnd('/')?.takeIf { it.isNotBlank() }

    val supabaseUrl: String
        get() = baseUrl ?: DEFAULT_SUPABASE_URL

    /** The given URL, moved to the configured server when there is one; path and query stay. */
    fun url(original: String): String {
        val base = baseUrl?.toHttpUrl() ?: return original
        return original.toHttpUrl().newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString()
    }

    /** Sends OkHttp requests (Retrofit's among them) to the configured server. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(url(request.url.toString())).build())
    }
}
