package app.dalbeza.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * One ready player: name and level, a Tag button (starts a battle session) and a Duel button that
 * opens the duel type choice ("tap" or "rps").
 */
@Composable
fun ArenaPlayerRowContent(player: ArenaPlayer, onTag: () -> Unit, onDuelSelected: (String) -> Unit) {
    val choosing = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Text(player.name, style = MaterialTheme.typography.titleMedium)
        player.level?.let { Text("Level $it") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onTag) { Text("Tag") }
            Button(onClick = { choosing.value = !choosing.value }) { Text("Duel") }
        }
        if (choosing.value) {
            Text("Choose Duel Type")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { onDuelSelected("tap") }) { Text("Tap Battle") }
                TextButton(onClick = { onDuelSelected("rps") }) { Text("Rock Paper Scissors") }
            }
        }
    }
}

/**
 * Opens the duel screen against [opponent] (route arena_duel/{type}/{initiatorId}/{targetId}/{fairId}),
 * with the fair of the arena screen the player list belongs to.
 */
fun duelNavigator(navController: NavController, selfId: String, opponent: ArenaPlayer): (String) -> Unit = { type ->
    val fairId = navController.currentBackStackEntry?.arguments?.getInt("fairId") ?: -1
    navController.navigate("arena_duel/$type/$selfId/${opponent.userId}/$fairId")
}

/** Marks a defense or attack choice and reports it. */
fun arenaChoice(onAction: (String) -> Unit, state: androidx.compose.runtime.MutableState<String?>, choice: String): () -> Unit = {
    state.value = choice
    onAction(choice)
}
