/*
 * Shows a fair's players and the outcome of starting a session. DalbeZaScreen collects the view
 * model's sessionState and players flows, so it recomposes when either changes. It starts loading
 * once through DalbeZaInit, then lays out a heading, a player count, a lazy player list, a spinner
 * while loading and any error message. ArenaPlayerRow wraps one player's content in an elevated
 * card and passes the tag and duel callbacks through.
 */
package app.dalbeza.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fair.quest.fairquest.dalbeza.DalbeZaViewModel

import androidx.navigation.NavController

@Composable
fun DalbeZaScreen(
    fairId: Int,
    selfId: String,
    navController: NavController,
    viewModel: DalbeZaViewModel
) {
    val state   by viewModel.sessionState.collectAsState()
    val players by viewModel.players.collectAsState()
    // Wraps the latest players list in a State that is refreshed on each recomposition, so the
    // list builder can read the current value through it.
    val playersState = androidx.compose.runtime.rememberUpdatedState(players)

    // Keyed on Unit, so DalbeZaInit runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        DalbeZaInit(viewModel, fairId)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text("DalbeZa: Nearby Players", style = MaterialTheme.typography.headlineSmall)
        Text("Found ${players.size} players checked in today")

        Spacer(Modifier.height(16.dp))

        LazyColumn {
            // Calls the builder with this LazyListScope as receiver to emit the list items.
            ArenaPlayerListBuilder(playersState, selfId, viewModel, fairId, navController).invoke(this)
        }

        // Placed after the list, so the spinner appears below the players while loading.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        }

        state.errorMessage?.let {
            Text(it, color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
fun ArenaPlayerRow(
    selfId: String?,
    player: ArenaPlayer,
    onTag: () -> Unit,
    onDuelSelected: (String) -> Unit
){
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        ArenaPlayerRowContent(player, onTag, onDuelSelected)
    }
}
