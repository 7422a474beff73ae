package fair.quest.fairquest.login

import android.app.Application
import android.content.Context
import app.auth.SupabaseHolder
import app.screens.UiCallbackHandler
import fair.quest.fairquest.R
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.gotrue.Auth
import io.github.jan.supabase.postgrest.Postgrest

/**
 * The application: keeps the application context for code that has none at hand, and creates the
 * one Supabase client (auth and PostgREST) at start, from settings.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        SupabaseHolder.client = createSupabaseClient(BackendSettings.supabaseUrl, getString(R.string.supabase_anon_key)) {
            install(Auth) {
                UiCallbackHandler.authConfig(this)
                sessionManager = SessionStore(this@App)
            }
            install(Postgrest)
        }
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
    }
}
