/*
 * Reads a fair's id, name, image URL and label from the navigation arguments, fetches the fair by
 * id, and shows a centered spinner until a non-null fair arrives, then opens the photo quest
 * screen with the argument values rather than the fetched object.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.camera.PhotoQuestScreen
import fair.quest.fairquest.fair_and_filters.Fair

class FairDetailRoute(val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing id becomes 0, and with id 0 this composable emits nothing at all, not even the
        // spinner.
        val fairId = backStackEntry.arguments?.getInt("fairId") ?: 0
        val fairName = backStackEntry.arguments?.getString("fairName") ?: "Unnamed Fair"
        val fairImageUrl =
            backStackEntry.arguments?.getString("fairImageUrl") ?: "none"
        val label = backStackEntry.arguments?.getString("label") ?: "main_entrance"


        if (fairId != 0) {
            // remember keeps the result across recompositions, and assigning value triggers the
            // switch from spinner to screen.
            val fair = remember { mutableStateOf<Fair?>(null) }
            val context = LocalContext.current
            // Keyed on fairId, so the fetch reruns only when the id changes, not on every
            // recomposition.
            LaunchedEffect(fairId) {
                // getOrNull turns a failed result into null, so an error keeps the spinner
                // showing.
                FetchFairSuspend(fairId = fairId) { result ->
                    fair.value = result.getOrNull()
                }
            }


            if (fair.value != null) {
                PhotoQuestScreen(navController,context,fairId, fairName, fairImageUrl, label)

            } else if (fair.value == null) {
                // Loading or error state
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }

}
