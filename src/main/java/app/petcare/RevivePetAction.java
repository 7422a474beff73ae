package app.petcare;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import w4.CalendarEntry;

public final class RevivePetAction implements N5.a_2 {
    public final CalendarEntry pet;
    public final Context context;
    public final h7.A_2 scope;
    public final O0.x_2 analytics;
    public final State petState;
    public final State timerState;

    public RevivePetAction(CalendarEntry pet, Context context, h7.A_2 scope, O0.x_2 analytics, State petState, State timerState) {
        this.pet = pet;
        this.context = context;
        this.scope = scope;
        this.analytics = analytics;
        this.petState = petState;
        this.timerState = timerState;
    }

    @Override
    public final Object invoke() {
        String message = b2.d_2.k(new StringBuilder("Attempting to revive "), this.pet.name, "...");
        // Shown before the coroutine is launched, so the user gets feedback whatever the revive
        // work later does.
        Toast.makeText(this.context, message, 0).show();
        // Passes the State holders rather than their values, so the coroutine reads whatever is
        // current when it runs.
        RevivePetCoroutine coroutine = new RevivePetCoroutine(this.context, this.pet, this.analytics, this.petState, this.timerState, null);
        h7.B_2.x(this.scope, null, 0, coroutine, 3);
        return z5.x_2.a;
    }
}
