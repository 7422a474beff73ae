/*
 * Sets AppPrefs.profileCreatedKey to true in the MutablePreferences passed to invoke, then returns
 * Unit without suspending. invoke runs this on a fresh copy from create, which holds that argument
 * in editor.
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

public final class SaveEnabledFlag extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this field; it stays null on an instance built directly.
     */
    public Object editor;

    /**
     * create always passes arity 2, matching the two arguments of invoke.
     */
    public SaveEnabledFlag(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveEnabledFlag saveEnabledFlag = new SaveEnabledFlag(2, completion);
        saveEnabledFlag.editor = value;
        return saveEnabledFlag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveEnabledFlag) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if resumed with a failure; invoke passes Unit, so the write goes ahead.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(AppPrefs.profileCreatedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
