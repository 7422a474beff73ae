package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.stringPreferencesKey
import app.screens.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/*
 * The profile screen's loaders and developer rewards under the names their callers use.
 */

/** The "+500 XP" developer action, as LaunchLoadProfileAction kind 0 launches it. */
class XpRewardAction(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = grantXpReward(context)
}

/** The "+1000 tokens" developer action, as LaunchLoadProfileAction's other kinds launch it. */
class LoadProfileCoroutine(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = grantTokenReward(context)
}

/** The level-up check of the profile screen. */
suspend fun LevelRewardCheck(context: Context, level: Int) = levelRewardCheck(context, level)

/** Today's check-in state and the signed-in user's profile, for the profile screen. */
suspend fun DailyCheckinLoader(context: Context, user: MutableState<CharacterProfile>, checkedInToday: MutableState<Boolean>) {
    val loaded = androidx.compose.runtime.mutableStateOf<CharacterProfile?>(user.value)
    dailyCheckinLoader(context, loaded, checkedInToday)
    loaded.value?.let { user.value = it }
}

/** The profile picture stored locally (profile_image_url), or none. */
suspend fun ProfileImageLoader(context: Context, imageUri: MutableState<Uri?>) {
    val url = AppPrefs.getDataStore3(context).data.first()[stringPreferencesKey("profile_image_url")]
    imageUri.value = url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
}

/** The developer buttons' actions (+500 XP for kind 0, +1000 tokens otherwise). */
fun ScopedProfileAction(scope: CoroutineScope, context: Context, kind: Int): () -> Unit =
    { LaunchLoadProfileAction(scope, context, kind).invoke() }
