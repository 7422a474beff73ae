/*
 * Click action chosen by kind. Kind 0 sends the state's text to the callback unless it is blank;
 * every other kind sets the state to false and then sends "tap" or "rps".
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;


import kotlin.text.StringsKt;

import kotlin.Unit;

public final class TapRpsResetAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * Holds a String for kind 0 and a Boolean for every other kind; the cast and the writes below
     * depend on that.
     */
    public final MutableState state;

    public TapRpsResetAction(Function1 callback, MutableState mutableState, int i) {
        this.kind = i;
        this.callback = callback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        Function1 callback = this.callback;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                {
                    // Blank means empty or whitespace only, so "   " is not sent, while " a " is
                    // sent untrimmed.
                    if (!StringsKt.isBlank((String) mutableState.getValue())) {
                        callback.invoke((String) mutableState.getValue());
                    }
                    return unitValue;
                }
            case 1:
                // The state is set before the callback runs, so the callback already sees false.
                mutableState.setValue(Boolean.FALSE);
                callback.invoke("tap");
                return unitValue;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                callback.invoke("rps");
                return unitValue;
            // Kinds 1 and 3 do the same thing, and kind 2 matches every value outside 0 to 3.
            case 3:
                mutableState.setValue(Boolean.FALSE);
                callback.invoke("tap");
                return unitValue;
            default:
                mutableState.setValue(Boolean.FALSE);
                callback.invoke("rps");
                return unitValue;
        }
    }
}
