/*
 * Renders one adoptable pet as a card with its name, description, an editable name field, image,
 * feeding rules and an Adopt button. The typed name lives in the caller-owned petName state, so
 * the field and the button read and write the same value. Pressing Adopt passes that name and the
 * pet to scope.adoptPet, then pops the back stack to return to the previous screen.
 */
package app.petcare

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.navigation.NavController
import app.pets.Pet
import app.pets.PetState

/**
 * As a ColumnScope extension it can only be called inside a Column's content, where it nests its
 * own padded, centered Column; feedInterval and timeToDie are only displayed here, never checked.
 */
@Composable
fun ColumnScope.PetCardContent(
    pet: Pet,
    description: String,
    feedInterval: Int,
    timeToDie: Int,
    navController: NavController,
    scope: PetAdoption,
    petName: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = pet.name, fontSize = 20.sp, color = Color.White)
        Text(
            text = description,
            fontSize = 14.sp,
            color = Color.LightGray,
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp)
        )

        // Controlled field: each keystroke writes petName, and that state change recomposes the
        // field with the new text; an empty name reaches adoptPet unchanged.
        TextField(
            value = petName.value,
            onValueChange = { petName.value = it },
            label = { Text("Pet Name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Black, unfocusedContainerColor = Color.Black
            )
        )

        Image(
            painter = painterResource(id = pet.imageRes),
            contentDescription = pet.name,
            modifier = Modifier
                .size(100.dp)
                .padding(8.dp)
        )

        Text(
            text = "• Feed every ~$feedInterval hrs\n• Dies if unfed after $timeToDie hrs",
            fontSize = 12.sp,
            color = Color.LightGray,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        val context = LocalContext.current
        // The context is read above because LocalContext is only readable during composition, not
        // inside the click lambda; adoptPet runs before popBackStack so the adoption starts while
        // this screen is still current.
        Button(
            onClick = {
                scope.adoptPet(context, pet, petName.value)
                navController.popBackStack()
            },
            shape = RoundedCornerShape(12.dp)
        ) {
            Text("Adopt")
        }
    }
}
