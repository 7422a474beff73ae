/*
 * Lays out the main screen as a navigation host inside a Box padded by the given insets. Routes
 * come from NavHostRoutes, and a one-time effect then passes the requested start route to
 * DelayedNavigation.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import fair.quest.fairquest.MainActivity
import kotlinx.coroutines.CoroutineScope

@Composable
fun MainScreenContent(
    navController: NavHostController,
    activity: MainActivity,
    isSignedIn: Boolean,
    scope: CoroutineScope,
    context: Context,
    startRoute: String?,
    padding: PaddingValues
) {
    Box(modifier = Modifier.padding(padding)) {
        // The graph always starts at home; startRoute is applied only afterwards by the effect
        // below.
        NavHost(navController = navController, startDestination = "home") {
            // NavHostRoutes returns a function that is applied to this graph builder to register
            // the routes.
            NavHostRoutes(activity, navController, isSignedIn, scope, context)(this)
        }


        // Keyed on Unit, so it runs once on entering composition and does not restart on
        // recomposition or when startRoute changes.
        LaunchedEffect(Unit) {
            DelayedNavigation(startRoute, navController)
        }
    }
}
