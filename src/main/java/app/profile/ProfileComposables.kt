/*
 * Holds the fixed titles and button labels of the profile screens as shared values built once.
 * Text pieces are plain composable lambdas, while button labels are LabelContent instances typed
 * Any, so a holder must call them as three-argument functions rather than as composables. The
 * objects keep no state, and nothing in them changes after class initialisation.
 */
package app.profile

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

/**
 * The fixed pieces (titles and button labels) of the profile screens, held by ProfileComposableLambdas.
 * Button labels are LabelContent blocks: a ComposableLambda holder cannot hold a Kotlin composable
 * lambda with a receiver (its arity check sees a 2-argument function).
 */
object ProfileComposables {
    @JvmField val ProfileRootContent: @Composable () -> Unit = { Text("Your Character") }
    /**
     * The only piece here with its own layout: full width, 32 dp above and 8 dp below, 26 sp bold
     * and centred.
     */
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
    /**
     * Typed Any because a LabelContent is a Function3 of RowScope, Composer and changed flags, not
     * a Kotlin composable lambda.
     */
    @JvmField val ProfileAvatarContent: Any = LabelContent("Choose Avatar")
    @JvmField val ProfileNameContent: @Composable () -> Unit = { Text("Character Name") }
    @JvmField val ProfileBioContent: @Composable () -> Unit = { Text("About") }
}

/** The fixed pieces of the edit-profile screen, held by EditProfileComposableLambdas and ProfileImageComposableLambdas. */
object EditProfileComposables {
    /**
     * A progress spinner rather than text.
     */
    @JvmField val ProfileLoadingContent: @Composable () -> Unit = { CircularProgressIndicator() }
    @JvmField val EditProfileRootContent: @Composable () -> Unit = { Text("Edit Profile") }
    @JvmField val EditProfileScreenContent: @Composable () -> Unit = { Text("Edit Profile") }
    @JvmField val ProfileImagePickerContent: Any = LabelContent("Capture Profile Avatar")
    @JvmField val ProfileImageCropContent: Any = LabelContent("Crop")
    @JvmField val ProfileImageSaveContent: Any = LabelContent("Save Image")
    @JvmField val ProfileImageRemoveContent: Any = LabelContent("Remove Image")
    /**
     * Same Confirm text as EditProfileButtonsContent, but a separate instance, so the two can be
     * changed apart.
     */
    @JvmField val ProfileImageConfirmContent: Any = LabelContent("Confirm")
    @JvmField val EditProfileHeaderContent: @Composable () -> Unit = { Text("Edit Profile") }
    @JvmField val EditProfileFormContent: @Composable () -> Unit = { Text("Profile Name") }
    @JvmField val EditProfileButtonsContent: Any = LabelContent("Confirm")
    @JvmField val EditProfileCancelContent: Any = LabelContent("Cancel")
    @JvmField val ProfileSaveContent: Any = LabelContent("Create Profile")
}
