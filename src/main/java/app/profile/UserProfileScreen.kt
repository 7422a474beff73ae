/*
 * Shows the user profile screen and wires stored state into its top bar, bottom bar and body.
 * Tokens, stored level, the premium flag and the count of claimed level rewards are collected from
 * DataStore as Compose state. One-time effects load the profile image and the daily check-in. A
 * level derived from the `xp` parameter triggers a reward check. The top-bar icon is chosen from
 * the theme unlocked at the stored level. State holders are created here and passed down, so child
 * composables read and write the same values.
 */
package app.profile

import android.net.Uri
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.auth.SupabaseHolder
import app.checkin.ui.ThemeCatalog
import app.premium.BooleanFlagKeys
import app.screens.UserDataStore
import io.github.jan.supabase.gotrue.SessionStatus
import io.github.jan.supabase.gotrue.auth
import fair.quest.fairquest.R
import kotlinx.coroutines.flow.map

@Composable
fun UserProfileScreen(navController: NavController, xp: Int, inventory: List<Pair<String, Int>>) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val graveyardCount = UserDataStore.getTokensFlow(context).collectAsState(initial = 0)

    // Get premium status
    val premiumKey = BooleanFlagKeys.PREMIUM_KEY
    // The flag reads false both before the first DataStore emission and when the key is absent.
    val isPremium = context.dataStore.data
        .map { prefs ->
            prefs[premiumKey] ?: false
        }.collectAsState(initial = false)

    val showMapChooserDialog = remember { mutableStateOf(false) }
    val selectedMapMode = remember { mutableStateOf(0) }
    val userLevel = UserDataStore.getLevelFlow(context).collectAsState(initial = 1)

    val selectedImageUri = remember { mutableStateOf<Uri?>(null) }
    // A Unit key runs the loader once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        ProfileImageLoader(context, selectedImageUri)
    }

    val settingsExpanded = remember { mutableStateOf(false) }
    val user = remember { mutableStateOf(CharacterProfile("N/A", "Unknown", "Unknown", "Unknown", null)) }
    val claimedRewardLevels = remember { mutableStateOf(setOf<Int>()) }
    val showDailyPopup = remember { mutableStateOf(false) }
    val sessionStatus = SupabaseHolder.client.auth.sessionStatus.collectAsState()
    val currentUser = remember { mutableStateOf(SupabaseHolder.client.auth.currentUserOrNull()) }
    // This level comes from xp, not from the stored level: xp 2500 gives 1 + 2 = 3.
    val level = 1 + (xp / 1000)
    val rewardFlow = context.dataStore.data.map { prefs ->
        prefs[UserDataStore.LEVEL_REWARDS_CLAIMED]?.toInt() ?: 0
    }
    val claimedLevels = rewardFlow.collectAsState(initial = 0)
    // A missing key maps to 0, so rewards count as claimed only when the stored value is above
    // zero.
    val hasClaimedRewards = claimedLevels.value > 0
    // Keyed on the derived level, so the check reruns each time xp crosses another multiple of
    // 1000.
    LaunchedEffect(level) {
        LevelRewardCheck(context, level)
    }

    // Refresh the signed-in user whenever the session status changes
    LaunchedEffect(sessionStatus.value) {
        // Only an Authenticated status refreshes currentUser; any other status leaves the previous
        // value in place.
        if (sessionStatus.value is SessionStatus.Authenticated) {
            currentUser.value = SupabaseHolder.client.auth.currentUserOrNull()
        }
    }

    LaunchedEffect(Unit) {
        DailyCheckinLoader(context, user, showDailyPopup)
    }

    val availableThemes = ThemeCatalog.themes as Map<Int, String>
    val currentLevel = userLevel.value
    // Latest theme whose required level has been reached
    var currentTheme = "theme_default"
    // Keys are walked in ascending order and the loop stops at the first level not yet reached.
    // For example, with keys 5, 15 and 25 and level 17, the theme stored under 15 is chosen.
    for (requiredLevel in availableThemes.keys.sorted()) {
        if (currentLevel < requiredLevel) break
        // A null entry is skipped, and the theme already chosen is kept.
        currentTheme = availableThemes[requiredLevel] ?: continue
    }

    // Map themes to their icons
    val levelIcons = mapOf(
        "theme_default" to R.mipmap.ms,
        "theme5" to R.mipmap.dv,
        "theme15" to R.mipmap.dj,
        "theme25" to R.mipmap.eq
    )

    // Select the appropriate icon based on the current theme
    val currentTopBarIcon = levelIcons[currentTheme] ?: R.mipmap.ms
    val medievalFont = FontFamily(
        Font(R.font.medieval, FontWeight.Normal)
    )
    Scaffold(
        topBar = {
            UserProfileTopBar(navController, xp, userLevel, graveyardCount)
        },
        bottomBar = {
            UserProfileBottomBar(
                context = context,
                coroutineScope = coroutineScope,
                showPopup = showDailyPopup,
                claimedRewardLevels = claimedRewardLevels,
                hasClaimedRewards = hasClaimedRewards
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        UserProfileScreenBody(topBarIcon = currentTopBarIcon, context = context, selectedImageUri = selectedImageUri, navController = navController, coroutineScope = coroutineScope, settingsExpanded = settingsExpanded, medievalFont = medievalFont, user = user, xp = xp, inventory = inventory, isPremium = isPremium, userLevel = userLevel, selectedMapMode = selectedMapMode, showMapChooserDialog = showMapChooserDialog, showDailyPopup = showDailyPopup, innerPadding = innerPadding)
    }
}
