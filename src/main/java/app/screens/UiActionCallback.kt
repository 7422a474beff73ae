/*
 * Turns a click into one of seven behaviours chosen by an integer code and reads its inputs from
 * four untyped slots. Each branch casts the slots to the types it expects, so the slot order a
 * constructor sets must match the order its branch reads. The secondary constructors fix the code
 * and slot order for sign-up, email login and the game round. Other codes come from the primary
 * constructor. Network and storage work is launched in coroutines rather than done inline.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.dalbeza.ui.InsertArenaReady
import app.auth.EmailLoginTask
import app.auth.SignUpCoroutine
import app.auth.SupabaseHolder
import app.auth.setFlagValue
import app.petcare.PetSaveThenRun
import app.petcare.PetStatusSync
import app.pets.PetState
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens; [action] selects which captured values are used.
 */
class UiActionCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val action: Int
) : () -> Unit {

    /**
     * Sign-up, code 3: the slots become email, password, context and loading, which is not the
     * order of these parameters.
     */
    constructor(
        loading: MutableState<Boolean>,
        emailState: MutableState<String>,
        passwordState: MutableState<String>,
        context: Context
    ) : this(emailState, passwordState, context, loading, 3)

    /**
     * Email login, code 4: the password goes into the third slot and the email into the fourth,
     * matching how branch 4 reads them back.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        emailState: MutableState<String>,
        passwordState: MutableState<String>
    ) : this(scope, context, passwordState, emailState, 4)

    /**
     * Game round, code 1: the slots are the player's pick, the bot's pick state, the result state
     * and the choice state.
     */
    constructor(
        playerChoice: String,
        choiceState: MutableState<String>,
        opponentState: MutableState<String>,
        resultState: MutableState<String>
    ) : this(playerChoice, opponentState, resultState, choiceState, 1)

    override fun invoke() {
        when (action) {
            // Clears the flag in the fourth slot first, whether or not anyone is signed in.
            0 -> {
                (fourth as MutableState<Boolean>).value = false
                val client = SupabaseHolder.client
                val userId = client.auth.currentUserOrNull()?.id
                // Only a signed-in user gets the arena insert and the navigation. The navigation
                // happens at once and does not wait for the launched insert.
                if (userId != null) {
                    val fair = second as Fair
                    val fairId = fair.id
                    (first as DalbeZaViewModel).viewModelScope.launch {
                        InsertArenaReady(userId, fairId)
                    }
                    (third as NavController).navigate("arena_battle/${fair.id}/$userId")
                }
            }

            // The choice state is set before the result. The bot's pick is read as it stands at
            // click time. Equal picks give "Draw", and otherwise gotoThen decides, so Paper
            // against Rock gives "You win!".
            1 -> {
                val playerChoice = first as String
                (fourth as MutableState<String>).value = playerChoice
                run {
                    val botStr = (second as MutableState<String>).value
                    val result = if (playerChoice == botStr) "Draw" else gotoThen(playerChoice, botStr)
                    (third as MutableState<String>).value = result
                }
            }

            // The first slot is the message for "You win!" and the second is for any other result,
            // including "Draw". The message is passed with 15 to the callback in the third slot.
            2 -> {
                val result = (fourth as MutableState<String>).value
                val message = (if (result == "You win!") first else second) as String
                (third as (String, Int) -> Unit).invoke(message, 15)
            }

            // loading is set before the launch so the UI shows it at once. Sign-up runs on a new
            // Default scope that no lifecycle owns.
            3 -> {
                val loading = fourth as MutableState<Boolean>
                loading.setFlagValue(true)
                val coroutineScope = CoroutineScope(Dispatchers.Default)
                val emailState = first as MutableState<String>
                val passwordState = second as MutableState<String>
                val context = third as Context
                coroutineScope.launch {
                    (SignUpCoroutine(emailState, passwordState, context, loading, null) as suspend CoroutineScope.() -> Unit)(this)
                }
            }

            // Login runs in the caller's scope, so it is cancelled along with that scope.
            4 -> {
                val context = second as Context
                val emailState = fourth as MutableState<String>
                val passwordState = third as MutableState<String>
                (first as CoroutineScope).launch {
                    EmailLoginTask(context, emailState, passwordState).run()
                }
            }

            // Happiness rises by 20 up to a cap of 100, while hunger drops by 10 and energy by 17,
            // each floored at 0. For example, 90, 5 and 10 become 100, 0 and 0.
            5 -> {
                val pet = first as PetState
                val newHappy =
                    if ((pet.happiness + 20f) > 100f) 100f else pet.happiness + 20f
                val newHunger = if ((pet.hunger - 10f) < 0f) 0f else pet.hunger - 10f
                val newEnergy = if ((pet.energy - 17f) < 0f) 0f else pet.energy - 17f
                val updatedPet = pet.copy(
                    hunger = newHunger,
                    happiness = newHappy,
                    energy = newEnergy
                )
                (second as PetCareViewModel).updatePet(updatedPet)
                // The view model gets the new values before the launched sync runs, so the UI does
                // not wait on it.
                val context = fourth as Context
                (third as CoroutineScope).launch {
                    PetStatusSync(context, updatedPet)
                }
            }

            else -> {
                // Every code not listed above, such as 6, ends up here. It passes the pet,
                // callback and context to PetSaveThenRun in the scope from the first slot.
                val pet = second as PetState
                val context = fourth as Context
                val callback = third as () -> Unit
                (first as CoroutineScope).launch {
                    PetSaveThenRun(pet, callback, context)
                }
            }
        }
    }

    // Outcome of a rock-paper-scissors round that is not a draw
    private fun gotoThen(play: String, bot: String): String = when (play) {
        "Rock" -> if (bot == "Scissors") "You win!" else "You lose!"
        "Scissors" -> if (bot == "Paper") "You win!" else "You lose!"
        "Paper" -> if (bot == "Rock") "You win!" else "You lose!"
        else -> "You lose!"
    }
}
