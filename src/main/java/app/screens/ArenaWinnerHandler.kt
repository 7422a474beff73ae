/*
 * Records an arena match result: when called with a winner id and a score, it starts the result
 * submission using the fair id, type and two ids it was built with, then leaves the current
 * screen.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.dalbeza.ui.SubmitArenaResult
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import kotlinx.coroutines.launch

class ArenaWinnerHandler(
    private val vm: DalbeZaViewModel,
    private val fairId: Int,
    private val type: String,
    private val initiatorId: String,
    private val targetId: String,
    private val navController: NavHostController
): (String, Int) -> Unit  {
    override operator fun invoke(winnerId: String, score: Int) {
        vm.viewModelScope.launch { SubmitArenaResult(fairId, type, initiatorId, targetId, winnerId, score) }
        // This runs as soon as the launch is scheduled and does not wait for the submission to
        // finish.
        navController.popBackStack()
    }
}
