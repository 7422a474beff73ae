/*
 * Exercises the arena screens against the test backend. The class seeds three ready players: two
 * at fair 1 and one at fair 2. Each test shows the battle and duel routes as user-a at fair 1 and
 * drives the UI. It then reads the rows the app posted to arena_battle_sessions or
 * arena_battle_logs. The top-level helpers read and replay the Rock-Paper-Scissors round.
 * waitForRow tells app-posted rows apart from seeded ones.
 */
package app.dalbeza.ui

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.ComposeHost
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.screens.ApiServiceFactory
import arena.SessionStatusUpdate
import backend.LocalBackend
import com.google.gson.JsonObject
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * True while any node shows "Draw"; used after each Rock pick to decide whether to play again.
 */
fun ComposeTestRule.isDraw() = onAllNodesWithText("Draw").fetchSemanticsNodes().isNotEmpty()

/** Picks Rock in a Rock-Paper-Scissors duel, again after each draw (the opponent's pick is random). */
fun ComposeTestRule.pickRockUntilDecided() {
    onNodeWithText("Rock").performClick()
    // Caps the replays at 40 so a run of draws cannot loop forever; if it is still a draw after
    // that, the caller's next steps fail instead.
    for (round in 1..40) { // a draw is played again
        if (!isDraw()) break
        // Continue clears the draw result before Rock can be picked for the next round.
        onNodeWithText("Continue").performClick(); onNodeWithText("Rock").performClick()
    }
}

/** The arena: players ready at the fair, a tag starts a battle session, a duel is logged. */
@RunWith(RobolectricTestRunner::class)
class ArenaTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            val server: LocalBackend = TestBackend.start()
            // Declares that arena_ready.user_id refers to app_users.id, so the backend can join
            // the two tables when the ready list is read.
            server.addRelation("arena_ready", "user_id", "app_users", "id")
            server.insert("app_users", row("id" to "user-b", "username" to "Lady Brienne", "level" to 7, "profile_image_url" to null))
            server.insert("app_users", row("id" to "user-a", "username" to "Sir Alric", "level" to 3, "profile_image_url" to null))
            // user-a and user-b are ready at fair 1; user-c is ready only at fair 2 and has no
            // app_users row, so no test at fair 1 shows it.
            server.insert("arena_ready", row("user_id" to "user-a", "fair_id" to 1))
            server.insert("arena_ready", row("user_id" to "user-b", "fair_id" to 1))
            server.insert("arena_ready", row("user_id" to "user-c", "fair_id" to 2))
        }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }

        /**
         * Builds a row from pairs: null becomes JsonNull, numbers stay numbers, and anything else
         * is stored as its string. For example, "level" to 7 stays numeric and "id" to "user-b"
         * stays text.
         */
        private fun row(vararg kv: Pair<String, Any?>) = JsonObject().apply {
            kv.forEach { (k, v) ->
                when (v) {
                    null -> add(k, com.google.gson.JsonNull.INSTANCE)
                    is Number -> addProperty(k, v)
                    else -> addProperty(k, v.toString())
                }
            }
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /** The arena routes as the app registers them; the duel result goes where ArenaWinnerHandler sends it. */
    private fun showArena() = ComposeHost.show {
        val nav = rememberNavController()
        // The screen opens as user-a at fair 1, so user-b is the only other player listed.
        NavHost(nav, startDestination = "arena_battle/1/user-a") {
            composable("arena_battle/{fairId}/{userId}", arguments = listOf(
                androidx.navigation.navArgument("fairId") { type = androidx.navigation.NavType.IntType })) { entry ->
                DalbeZaScreen(entry.arguments!!.getInt("fairId"), entry.arguments!!.getString("userId")!!, nav, viewModel<DalbeZaViewModel>())
            }
            composable("arena_duel/{type}/{initiatorId}/{targetId}/{fairId}", arguments = listOf(
                androidx.navigation.navArgument("fairId") { type = androidx.navigation.NavType.IntType })) { entry ->
                val args = entry.arguments!!
                val scope = rememberCoroutineScope()
                val type = args.getString("type")!!
                // The duel screen reports its winner and xp. The callback launches
                // SubmitArenaResult in this route's scope with the route's fairId, type, initiator
                // and target.
                DalbeZaDuelScreen(type, { winner, xp ->
                    scope.launch { SubmitArenaResult(args.getInt("fairId"), type, args.getString("initiatorId")!!, args.getString("targetId")!!, winner, xp) }
                }, args.getString("initiatorId")!!, args.getString("targetId")!!)
            }
        }
    }

    /** The row the app posted to [table] (rows the test put there have no initiator). */
    private fun waitForRow(table: String): JsonObject {
        // Seeded rows have no initiator_id, so only rows the app posted match. last() takes the
        // newest one when earlier tests posted to the same table.
        compose.waitUntil(10_000) { TestBackend.server.rows(table).any { it.has("initiator_id") } }
        return TestBackend.server.rows(table).last { it.has("initiator_id") }
    }

    /** Taps Duel on the listed player and picks [game]. */
    private fun startDuel(game: String) {
        compose.onNodeWithText("Duel").performClick()
        compose.onNodeWithText(game).performClick()
    }

    @Test
    fun readyPlayersAreListedAndATagStartsABattleSession() {
        showArena()
        compose.awaitText("Lady Brienne")
        // The count covers both ready rows at fair 1, user-a's own included, even though the list
        // below leaves that row out.
        compose.onNodeWithText("Found 2 players checked in today").assertExists()
        assertTrue(compose.onAllNodesWithText("Sir Alric").fetchSemanticsNodes().isEmpty()) // the user's own row is left out
        compose.onNodeWithText("Tag").performClick()
        val session = waitForRow("arena_battle_sessions")
        assertEquals(1, session["fair_id"].asInt)
        assertEquals("user-a", session["initiator_id"].asString)
        assertEquals("user-b", session["target_id"].asString)
        assertEquals("tag", session["interaction_type"].asString)
        assertEquals("pending", session["status"].asString)
    }

    @Test
    fun aDuelIsPlayedAndLoggedWithItsWinner() {
        showArena()
        compose.awaitText("Lady Brienne")
        startDuel("Rock Paper Scissors")
        compose.awaitText("Rock-Paper-Scissors!")
        compose.pickRockUntilDecided()
        compose.onNodeWithText("Continue").performClick()
        val log = waitForRow("arena_battle_logs")
        assertEquals(1, log["fair_id"].asInt)
        assertEquals("user-a", log["initiator_id"].asString)
        assertEquals("user-b", log["target_id"].asString)
        assertEquals("rps", log["interaction_type"].asString)
        assertTrue(log["winner_id"].asString in setOf("user-a", "user-b"))
        // The initiator's win is logged with 1 xp and the target's win with 0.
        assertEquals(if (log["winner_id"].asString == "user-a") 1 else 0, log["xp_awarded"].asInt)
    }

    @Test
    fun theFirstPickSettlesTheRoundAndADrawIsPlayedAgain() {
        // The activity returned by ComposeHost.show is kept so its back dispatcher can leave a
        // duel that did not end in a draw.
        val activity = showArena()
        compose.awaitText("Lady Brienne")
        for (round in 1..40) { // back to the players until a round ends in a draw
            startDuel("Rock Paper Scissors")
            compose.onNodeWithText("Rock").performClick()
            // Checked straight after the Rock pick: the other choices are disabled while the
            // round's result is showing.
            compose.onNodeWithText("Paper").assertIsNotEnabled() // no switching once the opponent's pick shows
            if (compose.isDraw()) break
            // Back returns to the player list so a fresh duel can be started until one ends in a
            // draw.
            compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
            compose.awaitText("Lady Brienne")
        }
        compose.onNodeWithText("Continue").performClick()
        // After Continue from a draw, the choices are enabled again and the opponent's previous
        // pick is no longer shown.
        compose.onNodeWithText("Paper").assertIsEnabled()
        assertTrue(compose.onAllNodesWithText("Opponent chose", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aTapDuelIsWonOnlyByOutTappingTheOpponent() {
        showArena()
        compose.awaitText("Lady Brienne")
        startDuel("Tap Battle")
        // Exactly one tap, then the test waits up to 15 s for the tap battle to end and log
        // itself.
        compose.onNodeWithText("TAP! (0)").performClick()
        compose.waitUntil(15_000) { TestBackend.server.rows("arena_battle_logs").any { it["interaction_type"]?.asString == "tap" } }
        val log = TestBackend.server.rows("arena_battle_logs").single { it["interaction_type"]?.asString == "tap" }
        assertEquals("user-b", log["winner_id"].asString) // one tap never beats the opponent
        // The tap log carries 1 xp even though the target won.
        assertEquals(1, log["xp_awarded"].asInt)
    }

    @Test
    fun aSessionStatusIsUpdatedByIdFilter() {
        // This session row has no initiator_id, so waitForRow in the other tests never mistakes it
        // for an app-posted row.
        TestBackend.server.insert("arena_battle_sessions", row("id" to 77, "fair_id" to 1, "status" to "pending"))
        // "eq.77" is a PostgREST filter value meaning id equals 77, so only that row should
        // change.
        val response = runBlocking { ApiServiceFactory.getDalbeZaApi().updateSessionStatus("eq.77", SessionStatusUpdate("accepted")) }
        assertTrue(response.isSuccessful)
        val updated = TestBackend.server.rows("arena_battle_sessions").single { it["id"].asInt == 77 }
        assertEquals("accepted", updated["status"].asString)
        assertEquals(1, updated["fair_id"].asInt) // only the status changes
    }
}
