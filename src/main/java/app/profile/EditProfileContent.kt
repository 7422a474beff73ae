/*
 * Builds the profile editing screen: a black strip the height of the status bar, then a background
 * image with the activity's EditProfileUI drawn over it. The edited name and a taken flag live in
 * remembered state. The name and a setter are handed down to the UI. Each name change restarts a
 * delayed availability check, which writes into the taken flag that the UI reads on the next
 * recomposition.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fair.quest.fairquest.R
import fair.quest.fairquest.profile_character.EditProfileActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun EditProfileContent(
    profile: CharacterProfile,
    activity: EditProfileActivity
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts false, so a name counts as free until a check reports otherwise.
    val isUsernameTaken = remember { mutableStateOf(false) }
    // Seeded once from profile.name; remember has no key, so a later profile argument does not
    // reset the edited name.
    val nameState = remember { mutableStateOf(profile.name) }

    // Holds the running check across recompositions so the next name change can cancel it.
    val usernameCheckJob = remember { mutableStateOf<Job?>(null) }

    // Keyed on the name, so it runs on first composition and again after every change.
    LaunchedEffect(nameState.value) {
        // Only the check for the latest name is kept running
        usernameCheckJob.value?.cancel()
        // The job runs in the composition scope, not the effect's own scope, so ending the effect
        // would not stop it; the cancel above does. Together with the check's 800 ms delay, typing
        // "a" then "ab" quickly sends only the request for "ab".
        usernameCheckJob.value = scope.launch {
            checkUsernameAvailability(context, nameState, isUsernameTaken)
        }
    }


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        Spacer(
            Modifier
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .fillMaxWidth()
                .background(Color.Black)
        )

        Box(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)) {
            // Drawn first in the Box so the UI that follows is layered on top; FillBounds
            // stretches the image without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The UI gets plain values plus a setter, so its edits go through nameState and
            // restart the check.
            activity.EditProfileUI(
                context,
                profile,
                nameState.value,
                { nameState.value = it },
                isUsernameTaken.value
            )
        }
    }
}
