package app.inventory

import android.content.Context
import androidx.compose.runtime.MutableState
import app.profile.CharacterProfile
import kotlinx.coroutines.coroutineScope

/** The signed-in player's profile into [outCharacterProfile] ([LoadUserIdCoroutine]); signed out, it stays. */
@Suppress("UNCHECKED_CAST")
suspend fun loadUserId(context: Context, outCharacterProfile: MutableState<CharacterProfile>) = coroutineScope {
    LoadUserIdCoroutine(context, outCharacterProfile as MutableState<Any?>).invoke(this)
}
