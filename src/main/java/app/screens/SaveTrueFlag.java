/*
 * Marks AppPrefs.hasSeenTutorialKey true in the MutablePreferences passed to invoke and returns
 * Unit without suspending; running it again leaves the same value.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTrueFlag extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This stays null until create stores invoke's first argument here.
     */
    public Object editor;

    public SaveTrueFlag(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create fixes arity 2 and hands the preferences to the new instance, which invoke then
        // runs.
        SaveTrueFlag saveTrueFlag = new SaveTrueFlag(2, completion);
        saveTrueFlag.editor = value;
        return saveTrueFlag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveTrueFlag) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke resumes with Unit, so this never throws on that path.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(AppPrefs.hasSeenTutorialKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
