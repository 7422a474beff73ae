/*
 * Saves an edited character profile for the signed-in user. First it gets an image URL on the IO
 * dispatcher. Then, inside the activity scope, it builds a CharacterProfile, waits for
 * ProfileUpdater, and edits a DataStore flag. Next it updates that user's app_users row through
 * Supabase postgrest. It reports the result in toasts and then opens UserProfileActivity. The
 * local save always finishes before the remote update starts, and navigation happens whatever the
 * remote result is.
 */
package app.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.screens.SaveEnabledFlag
import app.screens.UserDataStore
import fair.quest.fairquest.profile_character.EditProfileActivity
import fair.quest.fairquest.profile_character.UserProfileActivity
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.auth.SupabaseHolder

/**
 * username is fixed when this object is built, but the four MutableState fields are read only when
 * invoke runs.
 */
class SubmitProfileCoroutine(
    private val username: String,
    private val activity: EditProfileActivity,
    private val context: Context,
    private val imageState: MutableState<Uri?>,
    private val classState: MutableState<String>,
    private val clanState: MutableState<String>,
    private val alignmentState: MutableState<String>
) {
    suspend fun invoke() {
        // With no signed-in user, nothing is saved and no screen change happens.
        val currentUser = SupabaseHolder.client.auth.currentUserOrNull() ?: return
        val userId = currentUser.id

        // This is a kept http(s) URL, a freshly uploaded URL, or null when there is no picture or
        // the upload failed.
        val imageUrl = withContext(Dispatchers.IO) {
            ProfileImageUploader(context, imageState).invoke()
        }

        with(activity) {
            val urlFinal: String? = imageUrl
            val classFinal: String = classState.value
            val clanFinal: String = clanState.value
            val alignmentFinal: String = alignmentState.value
            val characterProfile = CharacterProfile(
                id = userId,
                name = username,
                classType = classFinal,
                clan = clanFinal,
                alignment = alignmentFinal,
                profileImageUrl = urlFinal
            )
            val updatedProfile = characterProfile.copy(
                classType = characterProfile.classType ?: "",
                clan = characterProfile.clan ?: "",
                alignment = characterProfile.alignment ?: "",
                profileImageUrl = characterProfile.profileImageUrl ?: ""
            )
            // runBlocking makes the DataStore edit below wait until ProfileUpdater has finished.
            runBlocking {
                ProfileUpdater(context, characterProfile).invoke()
            }
            // SaveEnabledFlag(2, null) is the transform passed to edit on the store returned by
            // getDataStore3.
            UserDataStore.getDataStore3(context).edit(SaveEnabledFlag(2, null))
        }

        try {
            // The keys are app_users column names, and profile_image_url may be null. The states
            // are read again here rather than taken from the profile built above.
            val values = mapOf(
                "username" to username,
                "character_class" to classState.value,
                "character_clan" to clanState.value,
                "character_alignment" to alignmentState.value,
                "profile_image_url" to imageUrl
            )

            val response = SupabaseHolder.client.postgrest
                .from("app_users")
                .update(values) {
                    // The eq filter limits the update to the row whose id equals the signed-in
                    // user's id.
                    filter {
                    eq("id", userId)
                    }
                }
            Toast.makeText(context, "✅ Profile synced to Supabase", Toast.LENGTH_SHORT).show()
            response.toString()
            Toast.makeText(context, "✅ Profile synced to Supabase", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            // A failure only shows this message; execution carries on to the success toast and
            // navigation below.
            Toast.makeText(context, "❌ Supabase update failed: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
        }

        Toast.makeText(context, "Profile updated successfully!", Toast.LENGTH_SHORT).show()
        // The current screen is finished only when context is an Activity.
        context.startActivity(Intent(context, UserProfileActivity::class.java))
        (context as? Activity)?.finish()
    }
}
