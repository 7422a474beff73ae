package app.petcare

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.pets.PetKind
import app.pets.Pet
import app.pets.PetState

/**
 * Adopting the pet shown on the naming screen: the pet, under the name given, of the kind chosen,
 * goes to [onSave] (which stores it).
 */
class PetAdoption(private val type: PetKind, private val onSave: (PetState) -> Unit) {
    fun adoptPet(context: Context, pet: Pet, name: String) {
        val now = System.currentTimeMillis()
        onSave(PetState(name = name.trim().ifEmpty { pet.name }, imageResId = pet.imageRes, birth = now, lastUpdated = now, type = type))
    }
}

/** Care hints of a kind: hours until hunger falls to 30 (feed), and until it reaches 0 (death). */
fun feedIntervalHours(type: PetKind): Int = (70f / type.hungerRate / 60f).toInt()
fun timeToDieHours(type: PetKind): Int = (100f / type.hungerRate / 60f).toInt()

/**
 * The adoption list of the pet selection screen: one card per pet with its picture and a name
 * field; Adopt goes on to the naming route ([PetNameAction]).
 */
fun LazyListScope.adoptionList(pets: List<Pet>, navController: NavController) {
    items(pets) { pet ->
        val context = LocalContext.current
        val name = remember(pet) { mutableStateOf("") }
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF3E2723))
        ) {
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = pet.name, fontSize = 20.sp, color = Color.White)
                Image(painter = painterResource(id = pet.imageRes), contentDescription = pet.name, modifier = Modifier.size(100.dp).padding(8.dp))
                TextField(value = name.value, onValueChange = { name.value = it }, label = { Text("Pet Name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                Button(
                    onClick = { PetNameAction(navController, pet, PetKind.MUSHROOM, context, name).invoke() },
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier.padding(top = 8.dp)
                ) { Text("Adopt ${pet.name}") }
            }
        }
    }
}
