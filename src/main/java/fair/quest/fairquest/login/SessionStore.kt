package fair.quest.fairquest.login

import android.content.Context
import io.github.jan.supabase.gotrue.SessionManager
import io.github.jan.supabase.gotrue.user.UserSession
import kotlinx.serialization.json.Json

/**
 * Keeps the signed-in Supabase session in the app's SharedPreferences, so that it survives a
 * restart and stays with this app's data (the served supabase-kt build is the plain-JVM one, whose
 * default storage is the JVM's user preferences, not the app's).
 */
class SessionStore(context: Context) : SessionManager {
    private val prefs = context.getSharedPreferences("supabase_session", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun saveSession(session: UserSession) {
        prefs.edit().putString(KEY, json.encodeToString(UserSession.serializer(), session)).apply()
    }

    override suspend fun loadSession(): UserSession? =
        prefs.getString(KEY, null)?.let { runCatching { json.decodeFromString(UserSession.serializer(), it) }.getOrNull() }

    override suspend fun deleteSession() {
        prefs.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "session"
    }
}
