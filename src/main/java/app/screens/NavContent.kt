/*
 * Renders one composable chosen by caseIndex, which is fixed at construction. Cases 0 to 17 cast
 * captured to a NavHostController and hand it to a screen. Some of them also read typed arguments
 * from the NavBackStackEntry passed as entry. Any other caseIndex treats captured as a
 * MutableState holding a list and entry as an Int row index, and draws one check-in line. The
 * composer and changed parameters are never read, and every branch returns Unit.
 */
package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.content.GameHubScreen
import app.inventory.InventoryScreen
import app.petcare.TombstoneScreen
import app.petcare.showGrievanceScreen
import app.profile.CreateProfileScreen
import app.trivia.QuizScreen
import app.trivia.QuizDefaults
import androidx.compose.runtime.Composable
import app.screens.AppScreens.MapScreen
import app.screens.AppScreens.MonthScreen
import app.screens.AppScreens.StateScreen
import app.screens.AppScreens.NearbyScreen
import app.screens.AppScreens.SearchScreen
import app.screens.AppScreens.UserProfileActivity
import checkin.CheckInHistoryEntry
import app.fairs.ui.CalendarScreen
import fair.quest.fairquest.fair_and_filters.fair_update.FairUpdateScreen
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerProfileScreen
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerSelectionScreen

// Content of the navigation destinations and the check-in history rows; caseIndex selects which one.
class NavContent(val captured: Any?, val caseIndex: Int) {
    /** The graph builds each destination as (case, navController). */
    constructor(caseIndex: Int, captured: NavHostController) : this(captured as Any?, caseIndex)

    /**
     * Must run inside composition. scope is never read, and entry must be the type the chosen case
     * casts it to, or a ClassCastException is thrown.
     */
    @Composable
    operator fun invoke(scope: Any?, entry: Any?, composer: Any? = null, changed: Any? = null): Any? {
        when (caseIndex) {
            0 -> { TombstoneScreen(captured as NavHostController, null); return Unit }
            1 -> { InventoryScreen((captured) as NavHostController); return Unit }
            2 -> {
                // Bundle.getInt returns 0 for an absent key, so -1 appears only when arguments is
                // null. For example, no bundle gives -1 and the error text, while a bundle without
                // fairId gives 0 and opens the screen.
                val id = (entry as NavBackStackEntry).arguments?.getInt("fairId") ?: -1
                if (id != -1) FairUpdateScreen(id, captured as NavHostController) else Text("❌ Invalid fair ID.")
                return Unit
            }
            3 -> { CalendarScreen(captured as NavHostController); return Unit }
            4 -> {
                // Same fallback for the Long id, but here the value goes to the screen without
                // being checked.
                val appId = (entry as NavBackStackEntry).arguments?.getLong("applicationId") ?: -1L
                VendorPerformerProfileScreen(captured as NavHostController, appId)
                return Unit
            }
            5 -> { VendorPerformerSelectionScreen(captured as NavHostController); return Unit }
            6 -> { CreateProfileScreen(captured as NavHostController); return Unit }
            7 -> { UserProfileActivity(captured as NavHostController); return Unit }
            8 -> {
                val backStackEntry = entry as NavBackStackEntry
                // getString returns null for an absent key, so both a missing bundle and a missing
                // key give an empty string.
                val label = backStackEntry.arguments?.getString("label") ?: ""
                val fairId = backStackEntry.arguments?.getInt("fairId") ?: -1
                val fairName = backStackEntry.arguments?.getString("fairName") ?: ""
                app.camera.customCameraScreen(captured as NavHostController, label, fairId, fairName)
                return Unit
            }
            9 -> { MapScreen(captured as NavHostController); return Unit }
            10 -> { GameHubScreen(captured as NavHostController); return Unit }
            11 -> {
                val navController = captured as NavHostController
                // remember keyed on navController keeps one NavigationAction across recompositions
                // and builds a new one only when a different controller arrives. This case passes
                // 0, where cases 16 and 17 pass 3 and 5.
                QuizScreen(null, QuizDefaults, remember(navController) { NavigationAction(navController, 0) })
                return Unit
            }
            12 -> { MonthScreen(captured as NavHostController); return Unit }
            13 -> { StateScreen(captured as NavHostController); return Unit }
            14 -> { NearbyScreen(captured as NavHostController); return Unit }
            15 -> { SearchScreen(captured as NavHostController); return Unit }
            16 -> {
                val navController = captured as NavHostController
                showGrievanceScreen(remember(navController) { NavigationAction(navController, 3) })
                return Unit
            }
            17 -> {
                val navController = captured as NavHostController
                QuizScreen(null, QuizDefaults, remember(navController) { NavigationAction(navController, 5) })
                return Unit
            }
            else -> {
                val index = entry as Int
                // Reading value during composition subscribes this row to the state, so it
                // recomposes when the list is replaced. An index past the end of the list throws.
                val checkIn = ((captured as MutableState<*>).value as List<*>)[index] as CheckInHistoryEntry
                Text(text = "• ${checkIn.fairName} (${checkIn.city}, ${checkIn.state}) on ${checkIn.date}")
                return Unit
            }
        }
    }
}
