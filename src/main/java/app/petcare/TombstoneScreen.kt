/*
 * Shows the pet graveyard. TombstoneScreen collects the graveyard, the token count and the view
 * model state as Compose state, and on first composition it checks once whether the last death was
 * under 20 seconds ago. That check switches the title and adds a notice. GraveyardListContent
 * builds the list from the same states, and TombstoneCard draws one dead pet's name and how long
 * ago it died.
 */
package app.petcare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import app.screens.AppPrefs
import kotlinx.coroutines.launch
import app.pets.PetState
import java.util.concurrent.TimeUnit
import androidx.navigation.NavController

@Composable
fun TombstoneCard(pet: PetState) {
    // This is recomputed only when deathTime changes, so the text does not advance while the card
    // stays composed. For example, 50 hours since death gives "2 days, 2 hours ago". toHours
    // truncates, so 59 minutes show as 0 hours.
    val timeAgo = remember(pet.deathTime) {
        val hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - pet.deathTime)
        "${hours / 24} days, ${hours % 24} hours ago"
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = androidx.compose.ui.graphics.Color(0xFF3E2723))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(pet.name, color = androidx.compose.ui.graphics.Color.White, fontWeight = FontWeight.Bold)
            Text(timeAgo, color = androidx.compose.ui.graphics.Color.LightGray)
        }
    }
}

@Composable
fun TombstoneScreen(navController: NavController, model: PetCareViewModel?) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val graveyard = AppPrefs.getPetGraveyardFlow(context).collectAsState(initial = emptyList())
    val tokens = AppPrefs.getTokensFlow(context).collectAsState(initial = 0)
    // Uses the passed model when one is given, otherwise the PetCareViewModel from viewModel(),
    // which is called only when model is null.
    val state = (model ?: viewModel()).state.collectAsState()
    // Starts false, so the normal title shows until the stored death time has been read.
    var isMourningRestricted by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Runs once per entry into composition, so the flag keeps its value even after the 20
        // seconds pass while the screen is shown.
        isMourningRestricted = PetNotifier.instance.isRecentDeath(context)
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(if (isMourningRestricted) "\u26b0\ufe0f Mourning Period" else "Pet Graveyard", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = androidx.compose.ui.graphics.Color(0xFF4E342E))
        Spacer(Modifier.height(12.dp))

        if (isMourningRestricted) {
            Text("You cannot create a new pet until the mourning period ends.", color = androidx.compose.ui.graphics.Color.Gray, fontSize = 16.sp)
            Spacer(Modifier.height(16.dp))
        }

        // Before the first emission, the initial empty list also shows this message.
        if (graveyard.value.isEmpty()) {
            Text("No pets have died yet.", color = androidx.compose.ui.graphics.Color.DarkGray)
        } else {
            // Passes the State holders themselves rather than their current values.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp), content = GraveyardListContent(graveyard, context, coroutineScope, tokens, state, navController))
        }
    }
}
