/*
 * Renders the naming screen for one pet. The route's type string is mapped to a PetKind, and the
 * editable name is held in remembered state. A PetAdoption built from the kind and onSave is
 * passed to PetCardContent as its scope, together with the kind's feed interval and time-to-die
 * hours.
 */
package pets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.petcare.PetAdoption
import app.petcare.PetCardContent
import app.petcare.feedIntervalHours
import app.petcare.timeToDieHours
import app.pets.PetKind
import app.pets.Pet
import app.pets.PetState

/**
 * The naming route "name_pet/{petName}/{imageResId}/{type}": the chosen pet under its new name,
 * with its care hints; Adopt hands the new pet to [onSave] and goes back to the pet screen.
 */
@Composable
fun PetDetailScreen(
    navController: NavController,
    petName: String,
    imageResId: Int,
    type: String,
    onSave: (PetState) -> Unit
) {
    // Matching uses the exact enum name, so any type string that is not an entry name, including a
    // differently cased one, falls back to MUSHROOM instead of failing.
    val kind = PetKind.entries.firstOrNull { it.name == type } ?: PetKind.MUSHROOM
    // The state is keyed on petName, so a new route argument resets the edited name, while edits
    // survive ordinary recomposition.
    val name = remember(petName) { mutableStateOf(petName) }
    // This is rebuilt whenever kind or onSave changes, so a caller passing a new lambda on each
    // recomposition gets a fresh PetAdoption each time.
    val adoption = remember(kind, onSave) { PetAdoption(kind, onSave) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Card(colors = CardDefaults.cardColors(containerColor = Color(0xFF3E2723))) {
            PetCardContent(
                pet = Pet(petName, imageResId),
                description = "A ${kind.name.lowercase()} companion. Keep it fed, happy and rested.",
                feedInterval = feedIntervalHours(kind),
                timeToDie = timeToDieHours(kind),
                navController = navController,
                scope = adoption,
                petName = name
            )
        }
    }
}
