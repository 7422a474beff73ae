package app.screens

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.navigation.NavController
import app.feedback.UpstreamFlowCollector
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/*
 * Edit blocks, coroutine blocks and hand-overs that the app/screens code calls by these names.
 */

/** The check-in's store edit: the fair checked in at ("checked_in_fair_id"). */
fun SaveCheckedInFairId(fairId: Int): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[AppPrefs.checkedInFairIdKey] = fairId
}

/** Set by the hidden developer tap sequence (enableDevMode). */
val devModeKey: Preferences.Key<Boolean> = booleanPreferencesKey("dev_mode")

/** The developer unlock's store edit: marks dev mode on. */
fun setDevModeOn(preferences: MutablePreferences) {
    preferences[devModeKey] = true
}

/** The developer unlock as a coroutine block (DevModeToggleAction launches it on the ninth tap). */
class EnableDevModeCoroutine(private val context: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = enableDevMode(context)
}

/** Reads the store once, so that the screen opened next finds it loaded. */
fun DataStorePreload(context: Context, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    AppPrefs.getDataStore3(context).data.first()
}

/** The stored FCM token (UpstreamFlowCollector index 6) as the sign-in reads it. */
@Suppress("UNCHECKED_CAST")
fun StoredValueFlow(data: Flow<Preferences>, index: Int): Flow<String?> =
    UpstreamFlowCollector(data, index) as Flow<String?>

/**
 * The profile button's check: a player who has created a character ("profile_created") goes to the
 * profile, anyone else to character creation.
 */
class ProfileCheckTask(
    private val context: Context,
    private val navController: NavController,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val created = AppPrefs.getDataStore3(context).data.first()[AppPrefs.profileCreatedKey] ?: false
        navController.navigate(if (created) "profile" else "create_profile")
    }
}

/** Fetches the fair with [fairId] and hands the outcome on (the photo quest route waits for it). */
suspend fun FetchFairSuspend(fairId: Int, onResult: (Result<Fair>) -> Unit) =
    onResult(runCatching { FairRepository.fetchFairByIdSuspend(fairId) })
