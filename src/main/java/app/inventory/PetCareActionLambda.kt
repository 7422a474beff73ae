/*
 * Provides three no-argument UI callbacks in one class. Each secondary constructor fixes index and
 * maps its own parameters onto state, arg1 and arg2. invoke branches on index and casts those
 * fields back. Index 0 saves a rebuilt inventory, index 1 removes a fair, and index 2 feeds a pet.
 */
package app.inventory

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.fairs.ui.RemoveFairEffect
import app.pets.PetState
import app.petcare.PetStatusRefresh
import app.settings.UserInventory
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The private primary constructor lets only the secondary constructors choose index, which keeps
 * the fields' runtime types matching the casts in invoke.
 */
class PetCareActionLambda private constructor(val index: Int,
                                           val scope: CoroutineScope,
                                           val context: Context,
                                           val state: MutableState<Any?>,
                                           val arg1: Any?,
                                           val arg2: Any?): () -> Any?{
   /**
    * Index 0: state is inventoryBase, arg1 is type and arg2 is newSettings.
    */
   constructor(type: String,
               scope: CoroutineScope, newSettings: State<UserInventory?>,
               context: Context, inventoryBase: MutableState<Any?>): this(0, scope, context, inventoryBase, type, newSettings)

   /**
    * Here state is selectedFair, arg1 is fairList and arg2 is showDialog.
    */
   constructor(scope: CoroutineScope, context: Context,
               selectedFair: MutableState<Any?>, fairList: MutableState<Any?>,
               showDialog: MutableState<Any?>): this(1,  scope, context, selectedFair, fairList, showDialog)

   /**
    * Index 2: state is isIndicatorIgnored, arg1 is the pet and arg2 is the view model.
    */
   constructor(it: PetState, context: Context,
               petViewModel: PetCareViewModel,
               scope: CoroutineScope,
               isIndicatorIgnored: MutableState<Any?>): this(2, scope, context, isIndicatorIgnored, it, petViewModel)



     override fun invoke(): Any? {
        return when(index){
            0 -> {
                val appSettingsState = arg2 as State<UserInventory?>
                // Throws if the settings state holds null.
                val settings = appSettingsState.value as UserInventory
                // The new UserInventory copies only ownedItems from the current settings.
                val updatedSettings = UserInventory(settings.ownedItems)
                scope.launch(block= SaveInventoryCoroutine(context, updatedSettings))
                // launch returns without waiting, so the state is cleared before the save has
                // necessarily run.
                state.value = null
                Unit
            }
            1 -> {
                val fairList = arg1 as MutableState<Any?>
                val showDialog = arg2 as MutableState<Any?>
                scope.launch(block = RemoveFairEffect(context, state, fairList))
                // The dialog closes at once rather than after the removal finishes.
                showDialog.value = false
                Unit
            }
            else ->{
                val pet = arg1 as PetState
                // A pet at fullness 100 or above only gets a toast, and nothing is updated.
                if (pet.fullness >= 100) {
                    Toast.makeText(context, "${pet.name} is already full!", Toast.LENGTH_SHORT).show()
                } else {
                    // Both values are capped at 100; for example, fullness 90 and happiness 98
                    // give hunger 100 and happiness 100, while fullness 50 gives hunger 70.
                    val updated = pet.copy(
                        hunger = (pet.fullness + 20f).coerceAtMost(100f),
                        happiness = (pet.happiness + 5f).coerceAtMost(100f)
                    )
                    // The flag is set before the view model receives the updated pet.
                    state.value = true
                    (arg2 as PetCareViewModel).updatePet(updated)
                    // PetStatusRefresh runs inside a coroutine on scope, after the view model
                    // update.
                    scope.launch { PetStatusRefresh(context, updated) }

                }
                Unit
            }

        }
    }
}
