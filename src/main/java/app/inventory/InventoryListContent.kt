/*
 * Shows a pet's items for a slot as full-width white cards, or a short notice when the list is
 * empty. Tapping a card stores that item's id in a busy flag supplied by the caller and shared by
 * every card. It then launches a coroutine on the given scope that clears the flag, so taps on any
 * card are ignored while the flag is set.
 */
package app.inventory

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable

private fun InventoryListContent(

    items: java.util.ArrayList<PetItemEntity>,

    scope: CoroutineScope,

    context: Context,

    petName: String,

    slotState: State<*>,

    busyId: MutableState<Any?>

) {

    Column(verticalArrangement = Arrangement.Top) {

        // An empty list shows only the notice and no cards.
        if (items.isEmpty()) {

            Text(

                text = "You don\u2019t have any items for this slot.",

                fontSize = 13.sp

            )

        } else {

            items.forEach { item ->

                Card(

                    modifier = Modifier

                        .fillMaxWidth()

                        .padding(vertical = 4.dp)

                        .clickable {

                            // prevent double taps / re-entrancy per item

                            if (busyId.value == null) {

                                // The flag is set before the launch, so a second tap that arrives
                                // before the coroutine runs sees a non-null id and does nothing.
                                busyId.value = item.id

                                scope.launch {

                                    // Setting the flag back to null lets the next tap on any card
                                    // through.
                                    busyId.value = null

                                }

                            }

                        },

                    colors = CardDefaults.cardColors(containerColor = Color.White)

                ) {

                    ItemCardContent()

                }

            }

        }

    }

}
