package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController
import app.compose.screens.TopMenuBar
import app.data.MappedFlow
import app.pets.PetState
import app.screens.UserDataStore
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/*
 * The names the profile screen calls, joined to the functions that do the work.
 */

/**
 * The profile's bottom bar (the check-in, game hub, edit, quest and premium buttons), with the
 * fairs the check-in button looks among.
 */
@Composable
fun UserProfileBottomBar(
    context: Context,
    coroutineScope: CoroutineScope,
    showPopup: MutableState<Boolean>,
    claimedRewardLevels: MutableState<Set<Int>>,
    hasClaimedRewards: Boolean
) {
    val fairs = remember { mutableStateOf<List<Fair>>(emptyList()) }
    LaunchedEffect(Unit) { FairRepository.fetchFairs({ fairs.value = it }, { }) }
    UserProfileBottomBar(context, fairs, coroutineScope, hasClaimedRewards, showPopup).invoke(currentComposer, 0)
}

/** The profile's body (background, character, side bar, developer buttons, user menu). */
@Composable
fun UserProfileScreenBody(
    topBarIcon: Int,
    context: Context,
    selectedImageUri: MutableState<Uri?>,
    navController: NavController,
    coroutineScope: CoroutineScope,
    settingsExpanded: MutableState<Boolean>,
    medievalFont: FontFamily,
    user: MutableState<CharacterProfile>,
    xp: Int,
    inventory: List<Any?>,
    isPremium: State<Boolean>,
    userLevel: State<Int>,
    selectedMapMode: MutableState<Int>,
    showMapChooserDialog: MutableState<Boolean>,
    showDailyPopup: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    // The current pet, for the side bar's pet button.
    val pet = remember { mutableStateOf<PetState?>(null) }
    LaunchedEffect(Unit) {
        val loaded = mutableStateOf(PetState(""))
        PetLoader(context, loaded).load()
        pet.value = loaded.value
    }
    @Suppress("UNCHECKED_CAST")
    val profile = user as MutableState<CharacterProfile?>
    UserProfileScreenBody(
        topBarIcon, context, pet, navController, coroutineScope, settingsExpanded, medievalFont, profile, xp, inventory,
        isPremium, userLevel, selectedMapMode, showMapChooserDialog, showDailyPopup
    ).invoke(innerPadding)
}

/** The app's top menu bar as the profile names its actions. */
@Composable
fun ProfileTopMenuBar(
    title: String,
    onWallNav: () -> Any?,
    onShopNav: () -> Any?,
    onAvatarSwipeNav: () -> Any?,
    messagesNav: () -> Any?,
    settingsNav: () -> Any?,
    notificationsNav: () -> Any?
) = TopMenuBar(title, { onWallNav() }, { onShopNav() }, { onAvatarSwipeNav() }, { messagesNav() }, { settingsNav() }, { notificationsNav() })

/**
 * The profile screen as the main graph's "profile" route shows it: XP (check-in points) and the
 * inventory from the store.
 */
@Composable
fun ProfileRoute(navController: NavController) {
    val context = LocalContext.current
    val xp = UserDataStore.getCheckInPointsFlow(context).collectAsState(initial = 0)
    @Suppress("UNCHECKED_CAST")
    val inventory = (MappedFlow(UserDataStore.getDataStore3(context).data, 10) as Flow<List<Pair<String, Int>>>).collectAsState(initial = emptyList())
    UserProfileScreen(navController, xp.value, inventory.value)
}
