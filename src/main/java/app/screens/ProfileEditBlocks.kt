package app.screens

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/*
 * Edit blocks of the "user_profile" store that app/profile and app/messaging hand to
 * DataStore.edit; each is one step of a transaction.
 */

/** Keeps the push token under fcm_token. */
class SaveFcmTokenSuspend(private val token: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPrefs.fcmTokenKey] = token
    }
}

/** Marks the character as not created (profile_created = false); part of the developer reset. */
class ClearProfileCreatedSuspend(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPrefs.profileCreatedKey] = false
    }
}

/** Forgets how often the profile was edited (edit_count); part of the developer reset. */
class ClearCountSuspend(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(AppPrefs.editCountKey)
    }
}

/** Forgets the single current pet (its name, sprite, stats and times); part of the developer reset. */
class ClearCurrentPetSuspend(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        listOf(AppPrefs.nameKey, AppPrefs.imageResIdKey, AppPrefs.hungerKey, AppPrefs.happinessKey, AppPrefs.energyKey, AppPrefs.birthKey, AppPrefs.lastUpdatedKey)
            .forEach { prefs.remove(it) }
    }
}

/**
 * A top-bar action of the profile screen that has no screen of its own behind it (shop, avatar
 * swipe and notifications on the profile's bar): tapping it does nothing.
 */
class ScreenAction(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {}
}
