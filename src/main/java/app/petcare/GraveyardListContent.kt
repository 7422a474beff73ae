/*
 * Builds the item content for a lazy list of dead pets. When invoked with a LazyListScope, it adds
 * one item per pet in the list held by pets, and each item shows a TombstoneCard, the revive price
 * and a revive button. Each button's click handler is a ReviveClickListener built from that pet
 * plus the context, coroutine scope, token state, pet-list state and NavController given to the
 * constructor. Because the class is a Function1, an instance can be passed straight to a lazy list
 * as its content.
 */
package app.petcare

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkin.ui.ItemAccessor
import app.pets.PetState
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

// Lists the tombstones, each followed by a button that revives that pet
class GraveyardListContent(
    private val pets: State<List<PetState>>,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val tokens: State<Int>,
    private val petsState: State<List<PetState>>,
    private val navController: NavController
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The list is read once and reused for both the item count and the index lookups, so every
        // item is looked up in the same list that was counted, even if pets changes afterwards.
        val animals = pets.value
        scope.items(
            count = animals.size,
            key = null,
            contentType = ItemAccessor(
                list = animals,
                caseId = 3
            )
        ) { index ->
            val pet = animals[index]

            TombstoneCard(pet = pet)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "🌱 Revive Pet: 20,000 tokens",
                fontSize = 14.sp
            )
            // remember keeps one listener per item across recompositions and builds a new one only
            // when any of its six keys changes.
            Button(
                onClick = remember(pet, context, coroutineScope, tokens, petsState, navController) {
                    ReviveClickListener(
                        pet = pet,
                        context = context,
                        coroutineScope = coroutineScope,
                        navController = navController,
                        tokens = tokens,
                        petsState = petsState
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFBCAAA4)
                ),
                content = { Text("Revive ${pet.name}") }
            )
        }
    }
}
