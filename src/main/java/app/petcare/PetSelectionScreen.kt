/*
 * Shows the adoption screen, gated by level and pet count. Pets whose names appear in
 * userProgress.petNames are dropped from a fixed list of four. Below level 5 only a message
 * appears; levels 5 to 14 allow one pet and 15 or more allow two, and once petCount reaches that
 * allowance a limit message replaces the list. Otherwise the remaining pets go to adoptionList
 * inside a LazyColumn.
 */
package app.petcare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.pets.Pet
import app.progress.UserProgress

@Composable
fun PetSelectionScreen(
    userProgress: UserProgress,
    navController: NavController
) {
    val availablePets = listOf(
        Pet("Mushie", 2131165432),
        Pet("Drako", 2131165430),
        Pet("Spriggle", 2131165431),
        Pet("Fuzzlepuff", 2131165429)
    )

    val ownedPetNames = userProgress.petNames
    // A null petNames keeps all four pets; petNames of [Drako] leaves Mushie, Spriggle and
    // Fuzzlepuff, and if every name is owned the list is empty.
    val filteredPets = ownedPetNames?.let {
        availablePets.filter { pet -> pet.name !in it }
    } ?: availablePets

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        if (userProgress.level < 5) {
            Text("You need to reach level 5 to adopt a pet.", fontSize = 16.sp)
        } else {
            val allowedPets = if (userProgress.level < 15) 1 else 2
            val currentPets = userProgress.petCount
            // Level 10 with petCount 1 gives allowedPets 1, so the limit message shows; level 15
            // with the same count allows 2 and shows the list.
            if (currentPets >= allowedPets) {
                Text("You've reached the pet limit for your level. Come back later!", fontSize = 16.sp)
            } else {
                Text("Choose your pet and give it a name:", fontSize = 18.sp)
                Spacer(modifier = Modifier.height(12.dp))

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    adoptionList(filteredPets, navController)
                }
            }
        }
    }
}
