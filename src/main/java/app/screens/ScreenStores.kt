package app.screens

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow

/*
 * The names under which the app/screens code (and a few callers elsewhere) reaches the one
 * "user_profile" Preferences store of AppPrefs. They are all that store: one DataStore per file.
 */

/** The "user_profile" store (the check-in coroutine writes through it). */
fun getDataStore3(context: Context): DataStore<Preferences> = AppPrefs.getDataStore3(context)

/** The "user_profile" store, as the location logger reaches it. */
fun Context.getDataStore2(): DataStore<Preferences> = AppPrefs.getDataStore3(this)

/** The "user_profile" store, as the session code reads its flags (last check-in date, downloaded profile). */
val Context.userProfileDataStore: DataStore<Preferences>
    get() = AppPrefs.getDataStore3(this)

/** The store the session code marks the login in. */
object SessionPrefs {
    fun dataStore(context: Context): DataStore<Preferences> = AppPrefs.getDataStore3(context)
}

/** The pet route's view of the store: its flag and the level. */
object PlayerPreferences {
    fun getDataStore3(context: Context): DataStore<Preferences> = AppPrefs.getDataStore3(context)

    /** Set while the player's pet lives with a profile character; the pet route then hands over to the profile. */
    val ONBOARDING_FLOW: Preferences.Key<Boolean> = booleanPreferencesKey("has_profile_character")

    fun getLevelFlow(context: Context): Flow<Int> = AppPrefs.getLevelFlow(context)
}

/** Runs a compiled edit block (a Java SuspendLambda over MutablePreferences) as one DataStore edit. */
object CoroutineHelper {
    @Suppress("UNCHECKED_CAST")
    suspend fun edit(store: DataStore<Preferences>, block: Function2<*, *, *>): Preferences =
        store.edit(block as suspend (MutablePreferences) -> Unit)
}
