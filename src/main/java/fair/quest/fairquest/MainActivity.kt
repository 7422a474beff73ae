/*
 * Hosts the app's single activity. onCreate sets up edge-to-edge drawing, builds the Google
 * sign-in client and its result launcher, and registers a connectivity receiver. It then either
 * stops at a rooted-device dialog or sets the Compose content through AppInitialized, passing an
 * optional route taken from the launching intent. googleSignInLauncher and googleSignInClient
 * expose the launcher and client, and they work only after onCreate has assigned them. HomeScreen
 * is the home page composable: it keeps its own dialog, tutorial and list state, fills that state
 * from LaunchedEffect loaders, and stacks background, feed, social buttons, falling leaves, top
 * bar and dialogs using z-index values.
 */
package fair.quest.fairquest

import ads.TestAdDialog

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.NavHostController

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.scottyab.rootbeer.RootBeer

import app.mainscreen.FallingLeavesEffect

import fair.quest.fairquest.fair_and_filters.FairRepository
import fair.quest.fairquest.profile_character.games.photoquest.FairViewModel

import home.CheckinDialog
import home.UserPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import network.NetworkChangeReceiver

import app.compose.screens.TopMenuBar
import app.screens.FacebookIconCard
import app.screens.GoogleSignInResultHandler
import app.screens.InstagramIconCard

import tutorial.TutorialOverlay
import tutorial.TutorialWelcomeDialog

class MainActivity : ComponentActivity() {
    /**
     * Becomes true in onPause and is reset to false on the next onResume.
     */
    var isPaused = false
    /**
     * DataStore string key under the name LAST_CHECKIN_DATE; it is only a key and holds no value
     * itself.
     */
    val lastCheckinDate = stringPreferencesKey("LAST_CHECKIN_DATE")
    /**
     * Assigned and registered before the root check in onCreate, so it is still set for onDestroy
     * when the rooted-device path returns early.
     */
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    lateinit var signInClient: GoogleSignInClient

    /**
     * Stays null until onCreate registers it; googleSignInLauncher force-unwraps it, so reading
     * that property earlier throws NullPointerException.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /** The Google sign-in launcher and client under the names the sign-in action uses. */
    val googleSignInLauncher: ActivityResultLauncher<Intent> get() = resultLauncher!!
    /**
     * Reading this before onCreate assigns signInClient throws
     * UninitializedPropertyAccessException, because the backing field is lateinit.
     */
    val googleSignInClient: GoogleSignInClient get() = signInClient

    companion object {
        /** Compose stability markers ($stable) that compiled callers read. */
        @JvmField val STABLE = 0
        @JvmField val stable = 0
        @JvmField val INITIAL_VALUE = 0
    }

    /**
     * The order of steps matters: registerForActivityResult has to be called during onCreate,
     * because AndroidX throws once the lifecycle has reached STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start FirabaseAppCheck
        CoroutineScope(Dispatchers.IO).launch {
            // Launched on a new IO-dispatcher scope, so the rest of onCreate runs without waiting
            // for it.
            initializeFirebaseAppCheckSafely(this@MainActivity)
        }
        window.apply {
            // Lets content draw behind the system bars; HomeScreen makes up for this by padding
            // with the status-bar inset.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            navigationBarColor = Color.parseColor("#66000000") // 40% black
        }

        // Sign-in asks for an ID token issued for the default_web_client_id string resource, and
        // for the user's email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        signInClient = GoogleSignIn.getClient(this, options)

        // Sign-in results started through googleSignInLauncher are delivered to this handler,
        // which is given this activity.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GoogleSignInResultHandler(this))

        //Init Fairviewmodel
        val fairViewModel: FairViewModel by viewModels()
        // viewModels() is lazy, so reading fairId here creates the view model; a fairId of -1
        // skips the fetch, and the two lambdas passed to it do nothing.
        if (fairViewModel.fairId != -1) {
            FairRepository.fetchFairById(fairViewModel.fairId, { }, { })
        }

        // Every connectivity broadcast is passed to showNetworkStatus with the new connected flag.
        val onNetworkChange = { isConnected: Boolean -> showNetworkStatus(this, isConnected) }
        networkChangeReceiver = NetworkChangeReceiver(onNetworkChange)

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver stays registered from here until unregisterReceiver runs in onDestroy.
        registerReceiver(networkChangeReceiver, filter)

        val rootBeer = RootBeer(this)
        // On a rooted device a non-cancelable dialog appears whose only button calls
        // finishAffinity. The method then returns, which skips redirect handling, setContent and
        // the token request.
        if (rootBeer.isRooted) {

            AlertDialog.Builder(this)
                .setTitle("Security Warning")
                .setMessage("This device appears to be rooted. For your protection, FairQuest may not work properly on rooted devices.")
                .setCancelable(false)
                .setPositiveButton("Exit App") { _, _ ->
                    finishAffinity()
                }
                .show()
            return
        }

        //Handling Google Auth Redirection
        intent?.let { handleGoogleAuthRedirection(it) }

        // AppInitialized receives null when the ROUTE extra is absent.
        val route = intent.getStringExtra("ROUTE")

        setContent {

            AppInitialized(this, route)

        }

        //Get device token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FCM", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            Log.d("FCM", "FCM registration token received")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(networkChangeReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Redirect handling runs for every new intent. The content is replaced with AppInitialized
        // at the home route only when NAVIGATE_TO_HOME is true; otherwise the current content is
        // kept.
        handleGoogleAuthRedirection(intent)
        if (intent.getBooleanExtra("NAVIGATE_TO_HOME", false)) setContent { AppInitialized(this, "home") }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
        }
    }

    /**
     * navController carries every top-bar navigation, and coroutineScope is passed to openProfile.
     */
    @Composable
    fun HomeScreen(
        navController: NavHostController, enabled: Boolean,
        coroutineScope: CoroutineScope
    ) {
        val context = LocalContext.current

        val backgroundGif = painterResource(id = R.drawable.bg2)  // Use resources
        val facebookButtonGif = painterResource(id = R.drawable.fb)  // Use resources

        val tutorialStateLoaded = remember { mutableStateOf(false) }
        val showAnimation = remember { mutableStateOf(false) }
        val showTestAdDialog = remember { mutableStateOf(false) }
        val homeItems = remember { mutableStateListOf<Any>() }

        // Shows Traveler both before DataStore's first emission and when no name is stored.
        val userName by UserPreferences.getDataStore(context).data
            .map { preferences -> preferences[UserPreferences.USER_NAME_KEY] ?: "Traveler" }
            .collectAsState(initial = "Traveler")
        // The level reads 1 until the flow emits.
        val userLevel by UserPreferences.getLevelFlow(context).collectAsState(initial = 1)

        var isLoadingData by remember { mutableStateOf(true) }
        val showCheckinDialog = remember { mutableStateOf(false) }
        // Stays null until loadTutorialState finishes. The tutorial dialog and overlay appear only
        // when this is exactly false, so neither flashes for a user who already finished the
        // tutorial.
        val tutorialCompleted = remember { mutableStateOf<Boolean?>(null) }

        // Each LaunchedEffect(Unit) runs once when HomeScreen enters composition, and runs again
        // only if the screen leaves composition and comes back.
        LaunchedEffect(Unit) {
            loadTutorialState(context, tutorialCompleted, tutorialStateLoaded)
        }

        var signInAccount by remember { mutableStateOf<GoogleSignInAccount?>(null) }
        val fairItems = remember { mutableStateListOf<Any>() }
        val stallItems = remember { mutableStateListOf<Any>() }

        LaunchedEffect(Unit) {
            // Fills fairItems and stallItems, which are snapshot lists, so the feed recomposes as
            // entries arrive.
            loadHomeLists(fairItems, stallItems, context)
        }

        // Track if the tutorial dialog should be shown
        var showTutorialPopup by remember { mutableStateOf(false) }

        // Tracks tutorial progress
        var currentTutorialStep by remember { mutableStateOf(0) }

        LaunchedEffect(Unit) {
            loadHomeItems(homeItems)
        }

        if (tutorialCompleted.value == false && showTutorialPopup) {
            TutorialWelcomeDialog(onDismiss = {
                showTutorialPopup = false
                currentTutorialStep = 0
            })
        }

        // The overlay shows steps 0 through 8. For example, at step 8 onNext raises the step to 9,
        // markTutorialCompleted runs once, and this condition turns false, which removes the
        // overlay.
        if (tutorialCompleted.value == false && currentTutorialStep < 9) {
            TutorialOverlay(
                currentStep = currentTutorialStep,
                onNext = {
                    currentTutorialStep++
                    if (currentTutorialStep >= 9) {
                        markTutorialCompleted(context)
                    }
                }
            )
        }

        //Main Code
        Box(modifier = Modifier.fillMaxSize()) {
            Image(painter = backgroundGif, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)

            // The top padding equals the status-bar height because onCreate turned off decor
            // fitting.
            LazyColumn(modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(), bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)) {

                // homeFeedItems adds the feed rows to this LazyColumn from the three lists
                // together with the user's level and name.
                homeFeedItems(homeItems, fairItems, stallItems, facebookButtonGif, navController, this@MainActivity, userLevel, userName)

            }
        }
        // Bottom-right Facebook and Instagram icon buttons
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(2.dp)
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(2.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                // Facebook Button
                androidx.compose.material3.Card(
                    modifier = Modifier.size(50.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // FacebookIconCard(context) returns a composable function, which is called
                    // right away inside the card; the Instagram card below works the same way.
                    FacebookIconCard(context)()
                }

                // Instagram Button
                androidx.compose.material3.Card(
                    modifier = Modifier.size(50.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    InstagramIconCard(context)()
                }
            }
        }

        // Leaf animation layer
        FallingLeavesEffect(modifier = Modifier.fillMaxSize().zIndex(1f))

        // TopBar for navigation
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f) // Highest z-index to always be on top
        ) {
            // currentRoute is fixed to home. The check-in action only opens the dialog, and the
            // profile action goes through openProfile with the screen's scope.
            TopMenuBar(
                currentRoute = "home",
                onAction1 = { navController.navigate(Screen.Home.route) },
                onAction2 = { showCheckinDialog.value = true },
                onAction3 = { openProfile(coroutineScope, context, navController) },
                onAction4 = { navController.navigate(Screen.Play.route) },
                onAction5 = { navController.navigate(Screen.Entertainments.route) },
                onAction6 = { navController.navigate(Screen.Info.route) }
            )
        }
        // Dismissing only hides the dialog; a check-in result is passed to handleCheckinResult
        // together with the dialog's visibility state.
        if (showCheckinDialog.value) {
            CheckinDialog(
                onDismiss = { showCheckinDialog.value = false },
                onCheckin = { result ->
                    handleCheckinResult(context, showCheckinDialog, result)
                }
            )
        }

        // Test Ad Button - positioned at top-left corner for easy access
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .zIndex(1.5f)
        ) {
            // The top offset is 64 dp plus the status-bar height; with a 24 dp status bar, for
            // example, the button starts 88 dp from the top.
            Button(
                onClick = { showTestAdDialog.value = true },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ComposeColor(0xFF8BC34A)
                )
            ) {
                TestAdButton()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 120.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .zIndex(1.5f)
        ) {
        }

        // Test Ad Dialog
        if (showTestAdDialog.value) {
            // Both callbacks only hide the dialog, so either outcome leaves the home screen as it
            // was.
            TestAdDialog(
                "HomeScreen",
                { showTestAdDialog.value = false },
                { showTestAdDialog.value = false }
            )
        }
    }

}
