/*
 * Hosts a profile editing flow: onCreate blocks on ProfileLoader to get the stored profile, then
 * hands it to ProfileScreen as the activity's Compose content. EditProfileUI builds an edit form
 * from a profile, keeping the class, clan, alignment and image choices in remembered state
 * holders, while the caller owns the name through name and onNameChange. Image results from the
 * preview box and both buttons come back through one shared launcher, which rewrites the image
 * holder. The Save button runs ValidateNameAction with the dialog flag, and the confirm dialog
 * passes every state holder, the activity and the name to EditProfileButtonContent.
 */
package fair.quest.fairquest.profile_character

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.DropdownMenuComponent
import app.profile.CharacterProfile
import app.profile.EditProfileButtonContent
import app.profile.LaunchGalleryPickerAction
import app.profile.LaunchImageSelectionAction
import app.profile.ProfileLoader
import app.profile.ProfileScreen
import app.profile.ValidateNameAction
import coil.compose.AsyncImage
import fair.quest.fairquest.R

/**
 * Composable activity for editing the user's profile.
 */
class EditProfileActivity : ComponentActivity() {

    /**
     * Composable UI for editing profile.
     */
    @Composable
    fun EditProfileUI(
        context: Context,
        profile: CharacterProfile,
        name: String,
        onNameChange: (String) -> Unit,
        isNewProfile: Boolean
    ) {
        // State holders
        val placeholder = Uri.parse("android.resource://${context.packageName}/${R.drawable.ic_placeholder}")

        // remember has no keys, so these holders take their values from profile only on first
        // composition; a later profile passed in does not reset choices already made.
        val selectedClass = remember { mutableStateOf(profile.classType) }
        val selectedClan = remember { mutableStateOf(profile.clan) }
        val selectedAlignment = remember { mutableStateOf(profile.alignment) }
        // A null or blank profileImageUrl falls back to the bundled placeholder resource URI, so
        // the preview never starts with an empty model; for example "" gives the placeholder.
        val selectedImageUri = remember { mutableStateOf(profile.profileImageUrl?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) } ?: placeholder) }


        // Each option list is rebuilt on every recomposition; the first entries match the
        // fallbacks shown when the profile holds null for that field.
        val classOptions = listOf("Renaissance Enthusiast", "Wandering Bard", "Merchant", "Questing Adventurer")
        val clanOptions = listOf("Human", "Elf", "Dwarf", "Unicorn", "Dragonborn")
        val alignmentOptions = listOf("Lawful Good", "Chaotic Good", "Neutral")

        // Image picker launcher
        val imagePickerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only a successful result carrying a Uri replaces the image; a cancel or
                    // empty result keeps the previous one.
                    // The avatar picker answers with a bundled drawable id instead.
                    result.data?.getIntExtra("selectedImage", -1)?.takeIf { it != -1 }?.let { selectedImageUri.value = Uri.parse("android.resource://${context.packageName}/$it") }
                    // Runs after the drawable id check, so if a result carries both a
                    // selectedImage extra and a data Uri, the Uri is what ends up in the holder.
                    result.data?.data?.let { selectedImageUri.value = it }
                }
            }
        )

        // The holder itself is passed to ValidateNameAction and EditProfileButtonContent so they
        // can open or close the dialog from outside this function.
        val showConfirmDialog = remember { mutableStateOf(false) }

        // The column scrolls vertically so the dropdowns and Save button stay reachable when the
        // form is taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 45.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Edit Profile", fontSize = 30.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(16.dp))

            // Profile image preview
            Box(
                modifier = Modifier
                    .size(150.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { LaunchImageSelectionAction(imagePickerLauncher, context) }
            ) {
                // AsyncImage reads selectedImageUri.value during composition, so every launcher
                // result triggers a recomposition and a new load; Crop fills the 150dp rounded
                // box.
                AsyncImage(
                    model = selectedImageUri.value,
                    contentDescription = "Profile Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.height(8.dp))

            // Two buttons side-by-side
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Does the same thing as tapping the preview box, so both lead to the same
                // launcher callback.
                Button(
                    onClick = { LaunchImageSelectionAction(imagePickerLauncher, context) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Capture Profile Avatar")
                }

                // Uses the same launcher as the capture path, so a gallery result is handled by
                // the same onResult branch that reads the data Uri.
                Button(
                    onClick = { LaunchGalleryPickerAction(imagePickerLauncher) },
                    modifier = Modifier.weight(1f)
                ) {

                    Text("Upload Profile Image")
                }
            }

            Spacer(Modifier.height(16.dp))

            // Edit name
            TextField(
                value = name,
                onValueChange = onNameChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Profile Name") }
            )

            // Dropdown menus for Class, Clan, Alignment
            DropdownMenuComponent("Class", classOptions, selectedClass.value ?: "Renaissance Enthusiast", { selectedClass.value = it }, 20.sp)
            // The "Human" fallback is only what gets displayed: the holder stays null until the
            // user picks an option.
            DropdownMenuComponent("Clan", clanOptions, selectedClan.value ?: "Human", { selectedClan.value = it }, 20.sp)
            // The "Neutral" fallback is likewise only what gets displayed while the alignment
            // holder is null.
            DropdownMenuComponent("Alignment", alignmentOptions, selectedAlignment.value ?: "Neutral", { selectedAlignment.value = it }, 20.sp)

            Spacer(Modifier.height(16.dp))

            // Alert dialog for confirmation
            if (showConfirmDialog.value) {
                // Composed only while the flag is true; dismissing or pressing Cancel sets it to
                // false, which removes the dialog on the next recomposition.
                AlertDialog(
                    onDismissRequest = { showConfirmDialog.value = false },
                    confirmButton = {
                        EditProfileButtonContent(context, showConfirmDialog, selectedImageUri, selectedClass, selectedClan, selectedAlignment, this@EditProfileActivity, name).invoke(currentComposer, 0)
                    },
                    dismissButton = {
                        TextButton(onClick = { showConfirmDialog.value = false }) {
                            Text("Cancel")
                        }
                    },
                    title = { Text("Confirm Changes") },
                    text = { Text("Are you sure you want to save these changes?") }
                )
            }

            // Save button
            Button(onClick = { ValidateNameAction(name, context, isNewProfile, showConfirmDialog).invoke() }) {
                // The click calls ValidateNameAction with the current name, and the returned
                // action runs at once; it receives the isNewProfile flag and the dialog holder.
                Text("Save Changes")
            }
        }
    }

    /**
     * Lifecycle callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The profile is loaded with runBlocking, so the main thread waits until loadProfile
        // returns before any content is set.
        super.onCreate(savedInstanceState)

        // Load profile synchronously
        val profile = kotlinx.coroutines.runBlocking { ProfileLoader(this@EditProfileActivity).loadProfile() }

        // Set Compose content
        setContent {
            // The loaded profile is captured by this content lambda, so every recomposition of
            // ProfileScreen sees that same instance.
            ProfileScreen(profile = profile, context = this@EditProfileActivity)
        }
    }
}
