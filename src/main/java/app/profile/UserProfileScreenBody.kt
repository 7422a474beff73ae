/*
 * Builds a profile screen body as a composable that takes the caller's inner padding and draws
 * layers inside one Box. A full-size background image sits under a vertically scrolling column,
 * and a side action bar and an optional user menu are drawn over them. The column holds a menu
 * button, a premium banner, a feature entry and, while showAdminActions is true, four admin
 * buttons. All mutable state lives in holders passed in by the caller, and this body reads them
 * during composition, so any change to them recomposes the parts that read them. Click handlers
 * are mostly wrapped in keyed remember calls, so each keeps one instance until its keys change.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope

import app.dalbeza.ui.StateResetAction
import app.screens.LaunchAction
import app.screens.UserDataStore
import app.screens.DevModeToggleAction
import app.fairs.ui.FairActionHandler
import app.fairs.ui.NavigateAction
import app.checkin.ui.ProfileMenuClickAction
import app.checkin.ui.FeatureEntry
import app.checkin.ui.profileSideActionBar
import app.feedback.UpstreamFlowCollector
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.pets.PetState
import app.menu.UserMenu

/**
 * Implementing the composable function type lets an instance be passed wherever a content lambda
 * taking PaddingValues is expected, such as a Scaffold body; the class keeps no state of its own
 * beyond these references.
 */
class UserProfileScreenBody(
    private val imageResId: Int,
    private val context: Context,
    private val selection: MutableState<PetState?>,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val showMenu: MutableState<Boolean>,
    private val fontFamily: FontFamily,
    private val profile: MutableState<CharacterProfile?>,
    private val selectedIndex: Int,
    private val items: List<Any?>,
    private val isPremium: State<Boolean>,
    private val tabIndex: State<Int>,
    private val filterMode: MutableState<Int>,
    private val showAdminActions: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reading State values inside this call subscribes the composition to them, so toggling
     * showMenu or showAdminActions elsewhere redraws this body.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Box children stack in declaration order, and the padding keeps every layer out of the
        // area the caller reserved for its bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // FillBounds stretches the image to the box on both axes without keeping its aspect
            // ratio, and the null description marks it as decorative for accessibility.
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Overlay scrollable content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                // Top bar
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    // Visible icon that triggers the user menu
                    Button(
                        onClick = { StateResetAction(showMenu, 9)() },
                        modifier = Modifier.align(Alignment.TopStart),
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF2E7D32),
                            contentColor = Color.White,
                        ),
                        elevation = ButtonDefaults.buttonElevation(4.dp, 8.dp),
                        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp)
                    ) {
                        Icon(Icons.Default.Menu, contentDescription = null)
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))
                // When isPremium is false nothing is emitted, so the feature entry sits directly
                // under the 12.dp spacer.
                if (isPremium.value) {
                    // The two escapes form one surrogate pair, so the label begins with a single
                    // character outside the basic plane.
                    Text(
                        text = "\ud83d\udc8e Premium Member",
                        color = Color(0xFFCBA135),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                }

                // The entry gets current values rather than holders, but its options handler is
                // remembered per context and keeps the filterMode and showAdminActions holders it
                // was first built with until context changes.
                FeatureEntry(
                    data = profile.value,
                    tab = tabIndex.value,
                    accountType = selectedIndex,
                    value = items,
                    filterMode = filterMode.value,
                    options = remember(context) { FairActionHandler(context, filterMode as MutableState<Any?>, showAdminActions, 3) },
                )

                // Admin-only actions
                if (showAdminActions.value) {
                    // The keyed remember keeps one action instance across recompositions and
                    // builds a new one only when coroutineScope or context changes.
                    Button(
                        onClick = remember(coroutineScope, context) { ScopedProfileAction(coroutineScope, context, 0) },
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                    ) { Text("Crop") }
                    // Unlike the crop button, which wraps its label, this one spans the column
                    // width.
                    Button(
                        onClick = remember(coroutineScope, context) { ScopedProfileAction(coroutineScope, context, 1) },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("Save") }
                    val localContext = LocalContext.current
                    // This scope is tied to this point in the composition, so coroutines launched
                    // from it are cancelled once showAdminActions turns false and the branch
                    // leaves composition.
                    val scope = rememberCoroutineScope()
                    // resetProgress runs inside a coroutine from that scope, so hiding the admin
                    // actions mid-run cancels it.
                    Button(
                        onClick = remember(scope, localContext) { { scope.launch { resetProgress(localContext, dialogState) } } },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.errorContainer)
                    ) { Text("Load") }
                    // This handler is not remembered, so each click builds a new toggle action
                    // from the current localContext.
                    Button(
                        onClick = { DevModeToggleAction(localContext, showAdminActions)() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        colors = ButtonDefaults.buttonColors(Color.Gray)
                    ) {
                        Text("Confirm")
                    }
                }
            }
            // collectAsState starts from the empty list and switches to each list the wrapped
            // DataStore flow emits, so entitlement reads as absent until the first emission.
            val isEntitled = (UpstreamFlowCollector(UserDataStore.getDataStore(context).data, 15) as Flow<List<Any?>>).collectAsState(
                emptyList()
            )
            // Read but not passed on
            selection.value
            isEntitled.value.size
            // Entitlement for the side bar comes from the collected list, not from the isPremium
            // state used for the banner: an empty list gives false and a list with one element
            // gives true. selectedPetId is null while nothing is selected.
            profileSideActionBar(
                tabIndex = tabIndex.value,
                isPremium = isEntitled.value.isNotEmpty(),
                onNavigate = remember(navController) { NavigateAction(navController, 13) },
                startScan = remember(navController) { NavigateAction(navController, 11) },
                logout = remember(context) { ProfileMenuClickAction(context, 9) },
                tradeValue = remember(coroutineScope, context, navController) {
                    // Keyed on all three arguments, this action is rebuilt whenever the scope,
                    // context or NavController changes.
                    LaunchAction(coroutineScope, context, navController, 1)
                },
                onTradeRequest = remember(navController) { NavigateAction(navController, 12) },
                selectedPetId = selection.value?.imageResId,
                modifier = Modifier.align(Alignment.CenterEnd)
                    .zIndex(1f) // Ensure it's on top of content
            )
            // The menu is added last, but the side bar's zIndex of 1 draws it above any sibling
            // left at the default of 0, including this menu.
            if (showMenu.value) {
                // These remember calls have no keys, so both actions are created once and keep the
                // showMenu holder from the menu's first composition.
                UserMenu(
                    "UserProfileScreen",
                    remember { StateResetAction(showMenu, 10) },
                    remember { StateResetAction(showMenu, 11) },
                )
            }
        }
    }
}
