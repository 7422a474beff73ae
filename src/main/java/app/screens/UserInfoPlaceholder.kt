/*
 * Shows a full-screen, centred "User Info Coming Soon..." text as a navigation destination and
 * ignores the back stack entry it receives.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal object UserInfoPlaceholder {
  @Composable
  operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      Text(
        text = "User Info Coming Soon...",
      )
    }
  }
}
