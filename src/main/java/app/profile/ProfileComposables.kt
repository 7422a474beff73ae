package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The fixed pieces (titles and button labels) of the profile screens, held by ProfileComposableLambdas. */
object ProfileComposables {
    @JvmField val ProfileRootContent: @Composable () -> Unit = { Text("Your Character") }
    @JvmField val ProfileTopBarContent: @Composable () -> Unit = {
        Text(
            "Create Your Character",
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 8.dp),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
    @JvmField val ProfileScreenContent: @Composable () -> Unit = { Text("Profile") }
    @JvmField val ProfileAvatarContent: @Composable RowScope.() -> Unit = { Text("Choose Avatar") }
    @JvmField val ProfileNameContent: @Composable () -> Unit = { Text("Character Name") }
    @JvmField val ProfileBioContent: @Composable () -> Unit = { Text("About") }
}

/** The fixed pieces of the edit-profile screen, held by EditProfileComposableLambdas and ProfileImageComposableLambdas. */
object EditProfileComposables {
    @JvmField val ProfileLoadingContent: @Composable () -> Unit = { CircularProgressIndicator() }
    @JvmField val EditProfileRootContent: @Composable () -> Unit = { Text("Edit Profile") }
    @JvmField val EditProfileScreenContent: @Composable () -> Unit = { Text("Edit Profile") }
    @JvmField val ProfileImagePickerContent: @Composable RowScope.() -> Unit = { Text("Capture Profile Avatar") }
    @JvmField val ProfileImageCropContent: @Composable RowScope.() -> Unit = { Text("Crop") }
    @JvmField val ProfileImageSaveContent: @Composable RowScope.() -> Unit = { Text("Save Image") }
    @JvmField val ProfileImageRemoveContent: @Composable RowScope.() -> Unit = { Text("Remove Image") }
    @JvmField val ProfileImageConfirmContent: @Composable RowScope.() -> Unit = { Text("Confirm") }
    @JvmField val EditProfileHeaderContent: @Composable () -> Unit = { Text("Edit Profile") }
    @JvmField val EditProfileFormContent: @Composable () -> Unit = { Text("Profile Name") }
    @JvmField val EditProfileButtonsContent: @Composable RowScope.() -> Unit = { Text("Confirm") }
    @JvmField val EditProfileCancelContent: @Composable RowScope.() -> Unit = { Text("Cancel") }
    @JvmField val ProfileSaveContent: @Composable RowScope.() -> Unit = { Text("Create Profile") }
}
