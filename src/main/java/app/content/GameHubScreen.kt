/*
 * Draws the game hub: a header with icon and title, then one full-width button per entry of
 * gameHubEntries. GameHubScreen connects the buttons to navigation by passing a lambda that
 * navigates to the chosen route. GameHub itself only reports routes through onOpen. That split
 * lets the list be drawn without a NavHostController. Adding a game takes only a new Triple with a
 * label, drawable and route.
 */
package app.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import fair.quest.fairquest.R

/** The games of the hub: label, picture and the route that opens each. */
val gameHubEntries = listOf(
    Triple("Pet Care", R.drawable.pet_mushie, "pet"),
    Triple("Renaissance Quiz", R.drawable.quests, "quiz"),
    Triple("Item Shop", R.drawable.icon_g_shop, "item_shop"),
    Triple("Inventory", R.drawable.icon_g_inventory, "inventory"),
    Triple("Pet Graveyard", R.drawable.icon_g_graveyard, "tombstone")
)

/** The game hub (route "game_hub"): one button per game. */
@Composable
fun GameHubScreen(navController: NavHostController) {
    // Each route goes straight to navigate, so every route in gameHubEntries must exist in the
    // navigation graph. An unknown route makes navigate throw IllegalArgumentException.
    GameHub { route -> navController.navigate(route) }
}

/** The hub's list; [onOpen] gets the chosen game's route. */
@Composable
fun GameHub(onOpen: (String) -> Unit) {
    // spacedBy puts 12 dp between the header row and each button, all inside the 16 dp padding.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both images pass a null contentDescription, so accessibility services read only the
            // text next to them.
            Image(painter = painterResource(R.drawable.gamehub), contentDescription = null, modifier = Modifier.size(48.dp))
            Spacer(Modifier.width(12.dp))
            Text("Game Hub", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        }
        // Each Triple is destructured into label, drawable id and route. Buttons appear in list
        // order, so Pet Care is drawn first and Pet Graveyard last.
        for ((label, picture, route) in gameHubEntries) {
            Button(onClick = { onOpen(route) }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                Image(painter = painterResource(picture), contentDescription = null, modifier = Modifier.size(28.dp))
                Spacer(Modifier.width(12.dp))
                Text(label, fontSize = 18.sp)
            }
        }
    }
}
