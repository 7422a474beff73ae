/*
 * Connects the create-profile form to the actions that pick an avatar and save the profile.
 * CreateProfileContent lays out the form and writes every edit into MutableState objects owned by
 * its caller, so nothing is stored here. The save button's action is built once from those same
 * state objects and reads their values only when clicked. SaveProfileCoroutine wraps the save as a
 * body that takes a CoroutineScope, for code that launches such bodies.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import fair.quest.fairquest.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The names the create-profile form calls, joined to the functions and classes that do the work.
 */

/** The create-profile save, as EditProfileSaveAction launches it. */
class SaveProfileCoroutine(
    private val context: Context,
    private val navController: NavController,
    private val photoUri: MutableState<Uri?>,
    private val name: MutableState<String>,
    private val characterClass: MutableState<String>,
    private val clan: MutableState<String>,
    private val alignment: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * This seven-argument call cannot match this class's constructor, which also needs completion,
     * so it goes to another SaveProfileCoroutine overload; the scope is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        SaveProfileCoroutine(context, navController, photoUri, name, characterClass, clan, alignment)
}

/**
 * The create-profile form (CreateProfileScreen's body): avatar, name, class, clan and alignment;
 * "Create Profile" saves through EditProfileSaveAction (a blank name is refused there).
 */
@Composable
fun CreateProfileContent(
    innerPadding: PaddingValues,
    imagePickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    characterClasses: List<String>,
    characterClans: List<String>,
    alignments: List<String>,
    coroutineScope: CoroutineScope,
    navController: NavController,
    imageUri: MutableState<Uri?>,
    username: MutableState<String>,
    characterClass: MutableState<String>,
    characterClan: MutableState<String>,
    characterAlignment: MutableState<String>
) {
    // An android.resource URI for the bundled placeholder drawable, built from the package name
    // and resource id, so AsyncImage loads it the same way as a picked image.
    val placeholder = Uri.parse("android.resource://${context.packageName}/${R.drawable.ic_placeholder}")
    // Scrolls vertically because the whole form may not fit on screen; the caller's innerPadding
    // is applied before the 24 dp side margin.
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 24.dp).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Shows the picked image or, while imageUri is null, the placeholder; tapping it runs the
        // same avatar selection as Choose Avatar.
        AsyncImage(
            model = imageUri.value ?: placeholder,
            contentDescription = "Profile Image",
            modifier = Modifier.size(120.dp).clip(RoundedCornerShape(12.dp)).clickable { LaunchImageSelectionAction(imagePickerLauncher, context) },
            contentScale = ContentScale.Crop
        )
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons go through the same launcher, so one result callback receives the image
            // from either picker; weight 1f gives them equal widths.
            Button(onClick = { LaunchImageSelectionAction(imagePickerLauncher, context) }, modifier = Modifier.weight(1f)) { Text("Choose Avatar") }
            Button(onClick = { LaunchGalleryPickerAction(imagePickerLauncher) }, modifier = Modifier.weight(1f)) { Text("Upload Image") }
        }
        // Each keystroke replaces username.value, so the save reads the latest text.
        OutlinedTextField(
            value = username.value,
            onValueChange = { username.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Character Name") },
            singleLine = true
        )
        // Each selector writes the chosen option straight into its own state and shows the current
        // value read back from that state.
        DropdownSelector("Class", characterClasses, characterClass.value) { characterClass.value = it }
        DropdownSelector("Clan", characterClans, characterClan.value) { characterClan.value = it }
        DropdownSelector("Alignment", alignments, characterAlignment.value) { characterAlignment.value = it }
        // Keyed only on scope, context and navController, the action keeps the state objects from
        // its first composition, so passing new MutableState instances later without a key change
        // leaves it reading the old ones.
        val save = remember(coroutineScope, context, navController) {
            EditProfileSaveAction(coroutineScope, context, username, navController, imageUri, characterClass, characterClan, characterAlignment)
        }
        // The label is called as a three-argument block with this RowScope, the current composer
        // and changed flags 0, the shape LabelContent implements.
        Button(
            onClick = { save.invoke() },
            modifier = Modifier.fillMaxWidth(),
            content = { EditProfileComposableLambdas.ProfileSaveLambda(this, currentComposer, 0) }
        )
    }
}
