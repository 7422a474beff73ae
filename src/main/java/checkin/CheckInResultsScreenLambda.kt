/*
 * A Compose screen, called as a function object, shows one fair's details over a stretched
 * full-screen background image. On its first composition it builds a LoadFairSuspendLambda and
 * runs it once. The loader receives the two MutableState holders the screen reads, so any write to
 * them recomposes the screen. While `fair` is null a black strip with a spinner is drawn; once it
 * holds a value, a scrollable column renders the activity's info and detail composables. A black
 * bar pinned to the bottom always shows the activity's profile action buttons with logout.
 */
package checkin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import app.compose.screens.TopMenuBar
import fair.quest.fairquest.R
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the activity so the screen can call its composable helpers and pass it to the loader.
 */
class CheckInResultsScreenLambda(
    private val activity: CheckInResultsActivity
) {
    @Composable
    operator fun invoke() {
        val imageResourceId: Int = R.drawable.fair_background
        val painter: Painter = painterResource(id = imageResourceId)
        // Null means still loading, and this value alone picks the spinner branch or the content
        // branch below.
        val fair: MutableState<Fair?> = remember { mutableStateOf(null) }
        // Starts null and is handed to FairInfoContent as its second argument alongside the fair.
        val checkInStatus: MutableState<Fair?> = remember { mutableStateOf(null) }
        // Keyed on `activity`, so recompositions reuse one loader; the activity fills two
        // constructor parameters. The LaunchedEffect with key Unit runs the loader once when the
        // screen enters composition, does not restart it on recomposition, and cancels it when the
        // screen leaves.
        val loadFair = remember(activity) {
            LoadFairSuspendLambda(
                activity,
                activity,
                fair,
                checkInStatus
            )
        }; LaunchedEffect(Unit) { loadFair() }
        // System bar insets keep the image and content out from under the status and navigation
        // bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(WindowInsets.systemBars.asPaddingValues())
        ) {
            // FillBounds stretches the image to the box and ignores its aspect ratio.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                TopMenuBar(
                    currentRoute = "fairinfo",
                )
                // The transparent colour lets the background image show through the content.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Transparent
                ) {
                    // `let` skips this block while the fair is null, so content appears only after
                    // the state is set.
                    fair.value?.let { fairValue ->
                        val scrollState = rememberScrollState()
                        // The padding comes before verticalScroll, so it stays fixed around the
                        // scrolling area.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 45.dp, top = 12.dp, end = 45.dp, bottom = 60.dp)
                                .verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top
                        ) {
                            activity.FairInfoContent(fairValue, checkInStatus.value)
                            Spacer(modifier = Modifier.height(24.dp))
                            activity.FairDetailContent(fairValue)
                        }
                    }
                    // Loading indicator while no fair is available yet
                    if (fair.value == null) {
                        // Reads the bottom navigation bar inset and uses it as the bottom padding
                        // of the spinner strip.
                        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Black)
                                .padding(bottom = bottomPadding)
                        ) {
                            CircularProgressIndicator(modifier = Modifier)
                        }
                    }
                }
            }
            // It is declared after the Column in the same Box, so it is drawn on top of the
            // content at the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Color.Black)
            ) {
                // Coroutines started by the buttons are tied to this composition and are cancelled
                // when it leaves.
                val scope: CoroutineScope = rememberCoroutineScope()
                // No extra buttons are passed, only logout, with automatic log-off enabled.
                activity.profileActionButtons(
                    buttons = emptyList(),
                    showLogout = true,
                    scope = scope,
                    autoLogOff = true,
                )
            }
        }
    }
}
