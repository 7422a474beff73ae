/*
 * Applies one fixed update to a Compose MutableState when invoked, picked by kind: count up by
 * one, set true, set false or clear to null.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {

    /**
     * Kinds 1, 3 and 9 set TRUE, and kinds 2, 4 to 8 and 10 to 12 set FALSE. Any other value
     * except 0 stores null.
     */
    public final int kind;
    public final MutableState state;

    /**
     * The state is not read until invoke, so only kind 0 depends on the value it holds at that
     * moment.
     */
    public StateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                // Kind 0 needs a Number in the state, so 3 becomes 4; a Boolean or null here fails
                // the cast or the unboxing.
                state.setValue(((Number) state.getValue()).intValue() + 1);
                return result;
            case 1:
                state.setValue(Boolean.TRUE);
                return result;
            case 2:
                state.setValue(Boolean.FALSE);
                return result;
            case 3:
                state.setValue(Boolean.TRUE);
                return result;
            case 4:
                state.setValue(Boolean.FALSE);
                return result;
            case 5:
                state.setValue(Boolean.FALSE);
                return result;
            case 6:
                state.setValue(Boolean.FALSE);
                return result;
            case 7:
                state.setValue(Boolean.FALSE);
                return result;
            case 8:
                state.setValue(Boolean.FALSE);
                return result;
            case 9:
                state.setValue(Boolean.TRUE);
                return result;
            case 10:
                state.setValue(Boolean.FALSE);
                return result;
            case 11:
                state.setValue(Boolean.FALSE);
                return result;
            case 12:
                state.setValue(Boolean.FALSE);
                return result;
            default:
                // Reached for negative kinds and for kinds 13 and up.
                state.setValue(null);
                return result;
        }
    }
}
