/*
 * No-argument callback whose work depends on mode: it clears a flag and a counter held in
 * MutableState objects, or hands one stored object to a stored Function1.
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function0 {
    // 0 resets both states, any other value passes the second object to the first as a callback
    public final int mode;
    /**
     * Cast only inside invoke, so a first and second that do not fit mode fail there with
     * ClassCastException, not at construction.
     */
    public final Object first;
    public final Object second;

    public ResetStateAction(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                int stable = MainActivity.STABLE;
                ((MutableState<Boolean>) first).setValue(false);
                ((MutableState<Integer>) second).setValue(0);
                return Unit.INSTANCE;
            }
            default:
                ((Function1) first).invoke(second);
                return Unit.INSTANCE;
        }
    }
}
