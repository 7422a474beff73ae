package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import fair.quest.fairquest.profile_character.EditProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The names the profile code calls, joined to the functions and classes that do the work.
 */

/** The edit screen's profile load (ProfileLoader(activity).loadProfile()). */
class ProfileLoader(private val activity: EditProfileActivity) {
    suspend fun loadProfile(): CharacterProfile = app.profile.loadProfile(activity)
}

/** The local profile write of the edit save (ProfileUpdater(context, profile).invoke()). */
class ProfileUpdater(private val context: Context, private val profile: CharacterProfile) {
    suspend operator fun invoke(): Preferences = updateProfile(context, profile)
}

/** The edit screen's content. */
@Composable
fun ProfileScreen(profile: CharacterProfile, context: EditProfileActivity) = EditProfileContent(profile, context)

/** "Capture Profile Avatar": opens the avatar picker through the launcher. */
fun LaunchImageSelectionAction(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, context: Context) {
    LaunchImageSelectionAction(launcher, context, 0).invoke()
}

/** "Upload Profile Image": opens the system's image picker through the launcher. */
fun LaunchGalleryPickerAction(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    LaunchGalleryPickerAction(launcher, 0).invoke()
}

/** The edit screen's confirmed save, as EditProfileSaveAction launches it. */
class ProfileUpdateCoroutine(
    private val username: String,
    private val activity: EditProfileActivity,
    private val context: Context,
    private val imageState: MutableState<Uri?>,
    private val classState: MutableState<String>,
    private val clanState: MutableState<String>,
    private val alignmentState: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        SubmitProfileCoroutine(username, activity, context, imageState, classState, clanState, alignmentState).invoke()
}
