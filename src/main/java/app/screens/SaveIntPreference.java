/*
 * Writes the level captured at construction, boxed as an Integer, into the MutablePreferences
 * passed to invoke, and completes without suspending. create copies level into the new instance
 * that performs the write.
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

/**
 * Stores level under AppPrefs.userLevelKey; that key is the only place the value goes.
 */
public final class SaveIntPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any int is stored unchanged, including zero or negative values; nothing here checks the
     * range.
     */
    public final int level;
    /**
     * create fills this with invoke's first argument. invokeSuspend casts it, so it must be a
     * MutablePreferences.
     */
    public Object editor;

    public SaveIntPreference(int level, Continuation completion) {
        super(2, completion);
        this.level = level;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveIntPreference saveIntPreference = new SaveIntPreference(this.level, completion);
        saveIntPreference.editor = value;
        return saveIntPreference;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveIntPreference) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always resumes with Unit, so this rethrow does not fire on that path.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(AppPrefs.userLevelKey, new Integer(this.level));
        return Unit.INSTANCE;
    }
}
