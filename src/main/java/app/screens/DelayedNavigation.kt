/*
 * Waits briefly and then navigates to the given route, but returns at once for a null, blank or
 * "home" route.
 */
package app.screens

import androidx.navigation.NavHostController
import kotlinx.coroutines.delay

suspend fun DelayedNavigation(route: String?, navController: NavHostController) {
    if (route == null || route.isBlank() || route == "home") {
        return
    }
    delay(200)
    navController.navigate(route)
}
