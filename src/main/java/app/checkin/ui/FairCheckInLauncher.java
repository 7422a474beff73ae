/*
 * Click handler that starts the manual check-in: each invoke launches a new FairCheckInCoroutine
 * in the captured scope and returns at once, without waiting for it to finish.
 */
package app.checkin.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

// Launches the manual check-in coroutine
public final class FairCheckInLauncher implements Function0 {

    public final boolean checkedIn;

    public final List fairs;

    public final Context context;

    public final MutableState state;

    public final androidx.datastore.core.DataStore preferences;

    public final CoroutineScope coroutineScope;

    public FairCheckInLauncher(CoroutineScope scope, boolean checkedIn, List fairs, Context context, MutableState state, androidx.datastore.core.DataStore preferences) {
        this.coroutineScope = scope;
        this.checkedIn = checkedIn;
        this.fairs = fairs;
        this.context = context;
        this.state = state;
        this.preferences = preferences;
    }

    @Override
    public Object invoke() {
        // A null completion makes this the template instance; launch then calls create, which
        // copies the captured values into a fresh coroutine, so repeated clicks start separate
        // check-ins.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FairCheckInCoroutine(this.checkedIn, fairs, context, coroutineScope, state, preferences, null));
        return Unit.INSTANCE;
    }
}
