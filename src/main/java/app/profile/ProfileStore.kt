package app.profile

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.screens.AppPrefs
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The "user_profile" store under the names the profile code uses.
 */

/**
 * DataStore.edit for the edit blocks written as compiled suspend lambdas (Java SuspendLambda
 * classes such as SaveEnabledFlag or AddTokensSuspend): the block runs inside the transaction.
 */
suspend fun DataStore<Preferences>.edit(block: Function2<MutablePreferences, Continuation<Unit>, Any?>): Preferences =
    edit { prefs -> suspendCoroutineUninterceptedOrReturn<Unit> { cont -> block.invoke(prefs, cont) } }

/** The "user_profile" store as the profile screen reads it (context.dataStore). */
val Context.dataStore: DataStore<Preferences>
    get() = AppPrefs.getDataStore3(this)

/** The stored level, under the names the level-reward check uses. */
fun AppPrefs.levelFlow(context: Context): Flow<Int> = getLevelFlow(context)

fun AppPrefs.levelDataStore(context: Context): DataStore<Preferences> = getDataStore3(context)

/** The highest level whose reward was handed out (0 = none yet). */
val AppPrefs.LEVEL_REWARDS_CLAIMED: Preferences.Key<Int>
    get() = levelRewardsClaimedKey

private val levelRewardsClaimedKey = intPreferencesKey("level_rewards_claimed")
