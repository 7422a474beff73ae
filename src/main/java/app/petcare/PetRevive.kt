package app.petcare

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.pets.PetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The paid revive of a dead pet, as the graveyard's Revive button runs it ([RevivePetAction]). */
fun ReviveClickListener(
    pet: PetState,
    context: Context,
    coroutineScope: CoroutineScope,
    navController: NavController,
    tokens: State<Int>,
    petsState: State<List<PetState>>
): () -> Unit {
    val action = RevivePetAction(pet, context, coroutineScope, navController, petsState, tokens)
    return { action.invoke() }
}

/** [revivePetCoroutine] as a coroutine body to launch. */
class RevivePetCoroutine(
    private val context: Context,
    private val pet: PetState,
    private val navController: NavController,
    private val pets: State<List<PetState>>,
    private val tokens: State<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        revivePetCoroutine(context, pet, navController, pets, tokens)
    }
}
