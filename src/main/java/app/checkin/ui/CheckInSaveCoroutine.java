/*
 * Suspend lambda that runs with a MutablePreferences argument and writes the checked-in fair's id
 * under the integer key checked_in_fair_id. create copies the captured FairLocation into a fresh
 * instance and keeps the argument in sink. invoke builds that instance and runs invokeSuspend
 * directly, and invokeSuspend finishes without suspending.
 */
package app.checkin.ui;

import fairlocation.FairLocation;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Stores the id of the checked-in fair in the preferences
public final class CheckInSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FairLocation checkInState;
    public Object sink;

    public CheckInSaveCoroutine(FairLocation checkInState, Continuation completion) {
        super(2, completion);
        this.checkInState = checkInState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CheckInSaveCoroutine checkInSaveCoroutine = new CheckInSaveCoroutine(checkInState, completion);
        // The receiver is held in sink until invokeSuspend runs; invoke casts it to MutablePreferences first.
        checkInSaveCoroutine.sink = obj;
        return checkInSaveCoroutine;
    }

    @Override
    public final Object invoke(Object sink, Object completion) {
        return ((CheckInSaveCoroutine) create((MutablePreferences) sink, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so nothing is written in that
        // case.
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.sink;
        // The key is built again on each run; keys with the same name and type compare equal, so
        // readers of checked_in_fair_id see this entry.
        Preferences.Key INT = PreferencesKeys.intKey("checked_in_fair_id");
        // The id is boxed so set accepts it as the key's value; any earlier entry under this key
        // is replaced.
        Object it = this.checkInState.fair.getId();
        // Throws NullPointerException here if the argument was null, before anything is set.
        preferences.getClass();
        preferences.set(INT, it);
        return Unit.INSTANCE;
    }
}
