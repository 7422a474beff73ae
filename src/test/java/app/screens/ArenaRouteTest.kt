/*
 * Checks the arena in three ways. DalbeZaButton is hosted in a NavHost whose arena_battle
 * destination only shows the text Lobby. UiActionCallback is called directly with no signed-in
 * user. The arena_duel route is opened and played through. nav is lateinit and assigned during
 * composition, so it can be read only after ComposeHost.show has composed. Waits on backend rows
 * allow up to 30 s.
 */
package app.screens

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.test.core.app.ApplicationProvider
import app.dalbeza.ui.pickRockUntilDecided
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.ComposeHost
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import fair.quest.fairquest.fair_and_filters.Fair
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The arena from app/screens: joining from a fair card's arena dialog (arena_ready, then the lobby
 * route) and the app's arena_duel route logging a duel's result (arena_battle_logs). The app never
 * shows the arena dialog (the home card's "Pick Beast" button, its only opener, is disabled), so its
 * button is hosted on its own here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArenaRouteTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule(order = 0) val stores = CleanStores()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Assigned inside the hosted composable, so it holds whichever controller the host remembered.
     */
    private lateinit var nav: NavHostController

    @Test
    fun theArenaButtonMarksTheUserReadyAtTheFairAndOpensTheLobby() {
        val uid = DeviceAndUser.signIn()
        // Starts open. A successful join is expected to set it to false, as asserted after the
        // click.
        val dialogOpen = mutableStateOf(true)
        ComposeHost.show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                // The fair card's arena dialog shows this button.
                composable("home") { DalbeZaButton(viewModel<DalbeZaViewModel>(), Fair(id = 3, name = "Desert Sun Renaissance Fair"), nav, dialogOpen).invoke(currentComposer, 0) }
                // The two placeholders become navigation arguments. They are read back as strings
                // at the end of the test.
                composable("arena_battle/{fairId}/{userId}") { Text("Lobby") }
            }
        }
        compose.onNodeWithText("Enter Arena").performClick()

        // Polls the backend's arena_ready table until a row for this user shows up.
        compose.waitUntil(30_000) { TestBackend.server.rows("arena_ready").any { it["user_id"].asString == uid } }
        val ready = TestBackend.server.rows("arena_ready").single { it["user_id"].asString == uid }
        // The fair id comes from the Fair(id = 3) passed to the button.
        assertEquals(3, ready["fair_id"].asInt)
        assertFalse(dialogOpen.value)
        compose.onNodeWithText("Lobby").assertExists()
        // With no argument types declared in the route, navigation keeps the id as the string "3".
        assertEquals("3", nav.currentBackStackEntry?.arguments?.getString("fairId"))
        assertEquals(uid, nav.currentBackStackEntry?.arguments?.getString("userId"))
    }

    @Test
    fun signedOutTheArenaIsNotJoined() {
        ComposeHost.show { nav = rememberNavController(); NavHost(nav, startDestination = "home") { composable("home") { Text("Home") } } }
        // The request count is taken before the call, so an equal count after it means the
        // callback sent nothing.
        val before = TestBackend.server.requests().size
        // runOnIdle runs the call on the UI thread once composition is idle. No
        // DeviceAndUser.signIn came first in this test.
        compose.runOnIdle { UiActionCallback(DalbeZaViewModel(), Fair(id = 3), nav, mutableStateOf(true), 0)() }
        compose.waitForIdle()
        assertEquals(before, TestBackend.server.requests().size)
        // Navigation stayed at the start destination.
        assertEquals("home", nav.currentDestination?.route)
    }

    @Test
    fun aFinishedDuelIsLoggedWithItsFairPlayersKindAndScore() {
        // The route's segments give the interaction kind, the initiator, the target and the fair
        // id, in the order the assertions below read them back.
        AppStart.openRoute("arena_duel/rps/alice/bob/5").use {
            compose.awaitText("Rock")
            compose.pickRockUntilDecided()
            compose.onNodeWithText("Continue").performClick()

            // Polls until the finished duel's log row appears. single() then also checks that only
            // one row was written.
            compose.waitUntil(30_000) { TestBackend.server.rows("arena_battle_logs").isNotEmpty() }
            val log = TestBackend.server.rows("arena_battle_logs").single()
            assertEquals(5, log["fair_id"].asInt)
            assertEquals("alice", log["initiator_id"].asString)
            assertEquals("bob", log["target_id"].asString)
            assertEquals("rps", log["interaction_type"].asString)
            // The winner scores 1, anyone else 0.
            assertEquals(if (log["winner_id"].asString == "alice") 1 else 0, log["xp_awarded"].asInt)
        }
    }
}
