/*
 * Handles two dev-mode actions, chosen by which constructor built the instance. One counts taps in
 * an integer state and enables dev mode on the ninth tap. The other sets a boolean state to false
 * and shows a toast.
 */
package app.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class DevModeToggleAction implements Function0 {
    // 0: count a tap, 1: turn dev mode off
    public final int kind;
    public final Context context;
    public final MutableState state;

    /**
     * The two constructors differ only in parameter order, and that order is what selects kind.
     * Swapping the arguments at a call site changes the behaviour.
     */
    public DevModeToggleAction(MutableState mutableState, Context context) {
        this.kind = 0;
        this.state = mutableState;
        this.context = context;
    }

    public DevModeToggleAction(Context context, MutableState mutableState) {
        this.kind = 1;
        this.state = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final MutableState mutableState = this.state;
                final Context context = this.context;
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                // The equality check fires once as the counter reaches 9. Taps 1 to 8 only
                // increment the count. Tap 9 launches EnableDevModeCoroutine on the IO dispatcher
                // in a new scope. Taps after that trigger nothing unless the state is reset.
                if (((Number) mutableState.getValue()).intValue() == 9) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnableDevModeCoroutine(context, null));
                }
                break;
            }
            default: {
                this.state.setValue(Boolean.FALSE);
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, "\ud83e\uddf9 Dev Mode Turned Off", 0).show();
            }
        }

        return Unit.INSTANCE;
    }
}
