/*
 * Builds and saves the signed-in user's character profile, then moves to the profile screen. It
 * returns early when no user is signed in. Otherwise it reads the level, tokens and check-in
 * points once from UserDataStore and uploads the picked photo, if any. It then builds a
 * CharacterProfile, stores it locally and upserts a flattened copy into the "app_users" table. It
 * reports each step with a toast and always ends by navigating to "profile".
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.auth.SupabaseHolder
import app.screens.UserDataStore
import io.github.jan.supabase.gotrue.auth
import fair.quest.fairquest.Screen
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun SaveProfileCoroutine(
    context: Context,
    navController: NavController,
    photoUri: MutableState<Uri?>,
    name: MutableState<String>,
    purpose: MutableState<String>,
    status: MutableState<String>,
    location: MutableState<String>
) {
    val currentUser = SupabaseHolder.client.auth.currentUserOrNull()
    // With no signed-in user the function exits before saving, uploading or navigating, so the
    // form stays on screen.
    val userId = currentUser?.id ?: return
    // Each `first()` takes only the current stored value instead of collecting the flow, so later
    // changes are not picked up here.
    val userLevel = UserDataStore.getLevelFlow(context).first()
    val userGraveyardCount = UserDataStore.getTokensFlow(context).first()
    val userSettings = UserDataStore.getCheckInPointsFlow(context).first()
    // imageUrl stays null when no photo was chosen, and the upload runs on the IO dispatcher.
    val imageUrl = photoUri.value?.let {
        withContext(Dispatchers.IO) {
            uploadToCloudinary(context, it)

        }
    }

        Toast.makeText(context, "Uploaded URL: $imageUrl", Toast.LENGTH_SHORT).show()

    val characterProfile = CharacterProfile(
        id = userId,
        name = name.value.trim(),
        classType = purpose.value,
        clan = status.value,
        alignment = location.value,
        profileImageUrl = imageUrl,
        level = userLevel,
        email = SupabaseHolder.client.auth.currentUserOrNull()?.email ?: "",
        tokens = userGraveyardCount,
        points = userSettings
    )
    // The profile is written locally before the remote upsert, so the local copy is kept even if
    // the upload below fails.
    UserDataStore.updateCharacterProfile(context, characterProfile)

        // Null class, clan and alignment values are sent as empty strings.
        val supaUser = SupabaseUserUpload(
            userId,
            characterProfile.name,
            characterProfile.classType ?: "",
            characterProfile.clan ?: "",
            characterProfile.alignment ?: "",
            characterProfile.profileImageUrl,
            characterProfile.email,
            characterProfile.level,
            characterProfile.lastLoginTimestamp,
            characterProfile.accountType,
            characterProfile.appLinkSent
        )
    // Any upload exception is caught and shown as a toast, and the code still goes on to "Profile
    // Created!" and navigation.
    try {
        SupabaseHolder.client.postgrest
            .from("app_users")
            .upsert(supaUser)
        Toast.makeText(context, "✅ Profile uploaded to Supabase!", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, "❌ Failed to upload profile: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
    }
    Toast.makeText(context, "Profile Created!", Toast.LENGTH_SHORT).show()
    // With inclusive set, popUpTo removes the Account route itself from the back stack, so Back
    // does not return to it.
    navController.navigate("profile") {
        popUpTo(Screen.Account.route) { inclusive = true }
    }
}
