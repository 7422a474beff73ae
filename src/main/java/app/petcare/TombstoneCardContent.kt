/*
 * Draws the inside of a tombstone card for one pet: a row with the pet's image on the left and a
 * column on the right with its name, type and date of death. The date arrives already formatted as
 * diedAt and is shown exactly as given.
 */
package app.petcare

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pets.PetState

// Card body: pet image, name, type and date of death
class TombstoneCardContent(
    private val pet: PetState,
    private val diedAt: String
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        // Centring on the vertical axis lines the 64dp image up with the middle of the three-line
        // text column.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is loaded from the pet's drawable resource id, with the pet's name as its
            // accessibility description.
            Image(
                painter = painterResource(id = pet.imageRes),
                contentDescription = pet.name,
                modifier = Modifier.size(64.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top) {
                // Text sizes step down from 18sp to 14sp to 12sp. Only the name is bold and white,
                // and the date is grey.
                Text(
                    text = pet.name,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Type: ${pet.type}",
                    fontSize = 14.sp
                )
                Text(
                    text = "Died: $diedAt",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
        }
    }
}
