package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.auth.SupabaseHolder
import app.profile.CharacterProfile
import app.screens.AppPrefs
import io.github.jan.supabase.postgrest.postgrest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Store edits and the character profile lookup, under the names the profile and inventory code call. */
object ProfileStore {
    /** One edit transaction with a compiled edit block (a Java SuspendLambda such as SaveIntPreference). */
    suspend fun editPreferences(store: DataStore<Preferences>, block: Function2<MutablePreferences, Continuation<Unit>, Any?>): Preferences =
        store.edit { prefs -> suspendCoroutineUninterceptedOrReturn<Unit> { cont -> block.invoke(prefs, cont) } }

    /** The user's app_users row, else the locally kept profile, else null. */
    suspend fun fetchCharacterProfile(context: Context, uid: String): CharacterProfile? =
        runCatching {
            SupabaseHolder.client.postgrest.from("app_users").select {
                filter { eq("id", uid) }
            }.decodeList<CharacterProfile>().firstOrNull()
        }.getOrNull() ?: AppPrefs.loadCharacterProfile(context, uid)

    /** As fetchCharacterProfile, with an "Unknown" profile when there is none. */
    suspend fun fetchUserData(context: Context, uid: String): CharacterProfile =
        fetchCharacterProfile(context, uid) ?: CharacterProfile(uid, "Unknown", null, null, null)
}
