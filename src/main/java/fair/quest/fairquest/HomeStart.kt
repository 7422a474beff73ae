package fair.quest.fairquest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import app.auth.SupabaseHolder
import app.feedback.UpstreamFlowCollector
import app.screens.AppPrefs
import app.screens.ComposeLambdaHost
import app.screens.HomeFeedContent
import app.screens.SaveTrueFlag
import app.screens.loadFeaturedFairs
import app.screens.showcaseLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import fair.quest.fairquest.fair_and_filters.HighlightedFair
import fair.quest.fairquest.vendor_performer.Performer
import fair.quest.fairquest.vendor_performer.Vendor
import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.parseFragmentAndImportSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The start path of MainActivity and the pieces its home screen calls.

/** The routes the top bar's buttons open. */
sealed class Screen(val route: String) {
    object Home : Screen("home")
    object Play : Screen("game_hub")
    object Entertainments : Screen("showcase")
    object Info : Screen("user_info")
    object Account : Screen("create_profile")
}

/** Firebase App Check with the Play Integrity provider; a failure only logs, the app goes on. */
fun initializeFirebaseAppCheckSafely(activity: ComponentActivity) {
    try {
        FirebaseApp.initializeApp(activity)
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
    } catch (e: Exception) {
        Log.w("quest", "App Check not started", e)
    }
}

/** A toast when the connection drops; nothing when it comes back. */
fun showNetworkStatus(activity: Activity, isConnected: Boolean) {
    if (!isConnected) Toast.makeText(activity, "❌ No Connection!", Toast.LENGTH_SHORT).show()
}

/**
 * The sign-in redirect back into the app: a PKCE "code" query parameter is exchanged for a session,
 * an implicit-flow fragment (access_token=...) is imported. Any other intent is left alone.
 */
@OptIn(SupabaseInternal::class)
fun handleGoogleAuthRedirection(intent: Intent) {
    val data = intent.data ?: return
    val auth = SupabaseHolder.client.auth
    val code = data.getQueryParameter("code")
    val fragment = data.fragment
    if (code != null) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                auth.exchangeCodeForSession(code)
            } catch (e: Exception) {
                Log.w("quest", "Sign-in redirect failed", e)
            }
        }
    } else if (fragment != null && fragment.contains("access_token=")) {
        auth.parseFragmentAndImportSession(fragment)
    }
}

/** The whole app under its theme: startup flow, then the navigation host (ROUTE applied after). */
@Composable
fun AppInitialized(activity: MainActivity, route: String?) {
    ComposeLambdaHost(1, activity, route).invoke()
}

/** Opens the profile destination. */
fun openProfile(scope: CoroutineScope, context: Context, navController: NavHostController) {
    navController.navigate("profile")
}

@Composable
fun TestAdButton() {
    Text("Test Ad")
}

/** Reads whether the tutorial was seen (has_seen_tutorial), then marks the state as loaded. */
@Suppress("UNCHECKED_CAST")
suspend fun loadTutorialState(context: Context, tutorialCompleted: MutableState<Boolean?>, loaded: MutableState<Boolean>) {
    tutorialCompleted.value = (UpstreamFlowCollector(AppPrefs.getDataStore(context).data, 9) as Flow<Boolean>).first()
    loaded.value = true
}

/** Stores has_seen_tutorial = true, so the tutorial is not shown again. */
@Suppress("UNCHECKED_CAST")
fun markTutorialCompleted(context: Context) {
    CoroutineScope(Dispatchers.IO).launch {
        AppPrefs.getDataStore(context).edit(SaveTrueFlag(2, null) as suspend (MutablePreferences) -> Unit)
    }
}

/** The showcase lists of the feed: highlighted vendors (first list) and performers (second). */
@Suppress("UNCHECKED_CAST")
suspend fun loadHomeLists(vendors: SnapshotStateList<Any>, performers: SnapshotStateList<Any>, context: Context) {
    showcaseLoader(vendors as SnapshotStateList<Vendor>, performers as SnapshotStateList<Performer>, context)
}

/** The featured fair of the feed. */
@Suppress("UNCHECKED_CAST")
suspend fun loadHomeItems(featured: SnapshotStateList<Any>) {
    loadFeaturedFairs(featured as SnapshotStateList<HighlightedFair>)
}

/** The home feed: HomeFeedContent with the featured fairs, the vendors and the performers. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.homeFeedItems(
    featured: SnapshotStateList<Any>, vendors: SnapshotStateList<Any>, performers: SnapshotStateList<Any>,
    banner: Painter, navController: NavHostController, activity: MainActivity, level: Int, name: String
) {
    HomeFeedContent(
        featured as SnapshotStateList<HighlightedFair>, vendors as SnapshotStateList<Vendor>,
        performers as SnapshotStateList<Performer>, banner, navController, activity,
        mutableStateOf(level), mutableStateOf(name)
    )(this)
}
