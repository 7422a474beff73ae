/*
 * Shows a duel chosen by kind and reports its result through onFinish as a winner name and a
 * score. "tap" runs TapDuel, a five-second countdown in which the user's taps must beat a random
 * opponent total. "rps" runs rock-paper-scissors rounds against a random pick, replaying draws.
 * Any other kind draws nothing and never finishes.
 */
package app.dalbeza.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun DalbeZaDuelScreen(
    kind: String,
    onFinish: (String, Int) -> Unit,
    currentUser: String,
    opponent: String
) {
    // Matching is exact and case-sensitive, so "Tap" falls to the empty branch.
    when (kind) {
        "tap" -> TapDuel(currentUser, opponent, onFinish)
        "rps" -> RockPaperScissorsDuel(currentUser, opponent, onFinish)
        else -> {}
    }
}

@Composable
fun TapDuel(currentUser: String, opponent: String, onFinish: (String, Int) -> Unit) {
    // This state is remembered, so taps and the countdown survive recomposition; each tap
    // recomposes the button label.
    var score by remember { mutableStateOf(0) }
    var secondsLeft by remember { mutableStateOf(5) }
    val opponentScore = remember { (15..35).random() } // the opponent's taps, drawn as RPS draws its pick
    val scope = rememberCoroutineScope()

    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("TAP BATTLE! Tap as fast as you can in 5 seconds!")
        Spacer(Modifier.height(16.dp))
        Text("Time Left: $secondsLeft", style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(16.dp))
        Button(onClick = { score++ }) { Text("TAP! ($score)") }
    }
    // Count down once per second, then report the result
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once, when the screen enters composition; the loop takes
        // five one-second steps from 5 down to 0 before reporting.
        while (secondsLeft > 0) {
            delay(1000)
            secondsLeft--
        }
        // The user must strictly beat the opponent, so 20 taps against 20 goes to the opponent.
        // The score reported is the user's own tap count.
        onFinish(if (score > opponentScore) currentUser else opponent, score)
    }
}
@Composable
fun RockPaperScissorsDuel(currentUser: String, opponent: String, onFinish: (String, Int) -> Unit) {
    val options = listOf("Rock", "Paper", "Scissors")
    val user = remember { mutableStateOf<String?>(null) }
    // The opponent's pick is fixed before the user chooses and is drawn again only after a draw.
    val opp = remember { mutableStateOf(options.random()) }
    // An empty string means there is no result yet; it keeps the choice buttons enabled and the
    // result panel hidden.
    val winner = remember { mutableStateOf("") }

    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Rock-Paper-Scissors!")
        Spacer(Modifier.height(16.dp))
        options.forEach { choice ->
            Button(onClick = {
                user.value = choice
                winner.value = when {
                    // Rock beats Scissors, Paper beats Rock and Scissors beats Paper. For example,
                    // Paper against Scissors matches no win case, so it is a loss.
                    choice == opp.value -> "Draw"
                    (choice == "Rock" && opp.value == "Scissors") ||
                            (choice == "Paper" && opp.value == "Rock") ||
                            (choice == "Scissors" && opp.value == "Paper")
                    -> "You win!"
                    else -> "You lose!"
                }
            }, enabled = winner.value.isEmpty(), modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                Text(choice)
            }
        }
        Spacer(Modifier.height(16.dp))
        if (winner.value.isNotEmpty()) {
            Text("Opponent chose: ${opp.value}")
            Text(winner.value)
            Spacer(Modifier.height(8.dp))
            // A win reports currentUser with score 1 and a loss reports opponent with score 0;
            // clearing winner after a draw re-enables the choices.
            Button(onClick = {
                // A draw is played again against a new pick; only a win or a loss is reported.
                if (winner.value == "Draw") { opp.value = options.random(); winner.value = "" } else
                onFinish(if (winner.value == "You win!") currentUser else opponent, if (winner.value == "You win!") 1 else 0)
            }) { Text("Continue") }
        }
    }
}
