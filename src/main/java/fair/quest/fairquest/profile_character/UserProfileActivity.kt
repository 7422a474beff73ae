/*
 * Profile activity that, on creation, asks for fine and coarse location access if either is
 * missing, then starts a lifecycle-scoped coroutine run by ActivityLifecycleLauncher. NavContent
 * builds a NavHost from a ProfileNavGraph made from the player's level, xp and inventory.
 */
package fair.quest.fairquest.profile_character

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.profile.ActivityLifecycleLauncher
import app.profile.ProfileNavGraph
import kotlinx.coroutines.launch

class UserProfileActivity : AppCompatActivity() {

    @Composable
    fun NavContent(navController: NavHostController,
                   level: Int,
                   xp: Int,
                   inventory: List<String>) {
        // The graph is keyed on all four arguments, so a new ProfileNavGraph is built only when
        // one of them changes; other recompositions reuse it.
        val graph = remember(navController, xp, inventory, level) {
            ProfileNavGraph(navController, xp, inventory, level)
        }
        // The graph must define a "user_profile" route, because NavHost starts there.
        NavHost(navController, startDestination = "user_profile", builder = graph)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request location permissions if not granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so onCreate goes on without waiting; 1001 identifies
            // this request in the permission result callback.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                1001
            )
        }

        // Tied to lifecycleScope, this coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = ActivityLifecycleLauncher(this, this))
    }

    companion object {
        /** Compose stability marker that compiled callers read. */
        @JvmField val stability = 0
    }
}
