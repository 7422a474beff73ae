/*
 * Click handler that starts a pet revive. It first shows a short toast naming the pet. It then
 * builds a RevivePetCoroutine from the context, the pet, the nav controller and the two observed
 * states, and launches it in the given scope. invoke returns as soon as the launch is scheduled.
 */
package app.petcare;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import app.pets.PetState;

public final class RevivePetAction implements kotlin.jvm.functions.Function0 {
    public final PetState pet;
    public final Context context;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.navigation.NavController navController;
    public final State petState;
    public final State timerState;

    public RevivePetAction(PetState pet, Context context, kotlinx.coroutines.CoroutineScope scope, androidx.navigation.NavController navController, State petState, State timerState) {
        this.pet = pet;
        this.context = context;
        this.scope = scope;
        this.navController = navController;
        this.petState = petState;
        this.timerState = timerState;
    }

    @Override
    public final Object invoke() {
        // getName() is read here, on the click thread, before anything is launched.
        String message = "Attempting to revive " + this.pet.getName() + "...";
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        // The trailing null fills the coroutine's last constructor argument.
        RevivePetCoroutine coroutine = new RevivePetCoroutine(this.context, this.pet, this.navController, this.petState, this.timerState, null);
        // The coroutine runs on the main dispatcher with default start. Its Job is not kept, so
        // nothing here waits for it or cancels it.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        return kotlin.Unit.INSTANCE;
    }
}
