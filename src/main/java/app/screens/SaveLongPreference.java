/*
 * Stores the timestamp given at construction under AppPrefs.grievanceStartTimeKey, boxed as a
 * Long, in the MutablePreferences passed to invoke, without suspending. invoke runs the write on a
 * copy made by create, which carries the timestamp over and holds the preferences in editor.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveLongPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * The timestamp is stored as given, with no conversion or check.
     */
    public final long timestamp;

    public SaveLongPreference(long timestamp_, Continuation completion) {
        super(2, completion);
        this.timestamp = timestamp_;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveLongPreference saveLongPreference = new SaveLongPreference(this.timestamp, completion);
        saveLongPreference.editor = value;
        return saveLongPreference;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casting p1 fails with ClassCastException if anything other than MutablePreferences is
        // passed.
        return ((SaveLongPreference) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only if resumed with a failure; invoke passes Unit.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(AppPrefs.grievanceStartTimeKey, new Long(this.timestamp));
        return Unit.INSTANCE;
    }
}
