/*
 * Guards the pet action behind a level threshold: invoke forwards to onUnlocked when level is 5 or
 * more, and otherwise shows a hint toast.
 */
package app.checkin.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the pet action from level 5 on, otherwise shows a hint
public final class PetUnlockAction implements Function0 {

    public final int level;

    public final Context context;

    public final Function0 onUnlocked;

    public PetUnlockAction(int level, Function0 onUnlocked, Context context) {
        this.level = level;
        this.onUnlocked = onUnlocked;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Level is captured at construction, so a handler built at level 4 keeps blocking until a
        // new one is built.
        if (level >= 5) {
            onUnlocked.invoke();
        } else {
            Toast.makeText(context, "Unlock pets at level 5!", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
