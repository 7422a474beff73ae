package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores timestamp under AppPrefs.grievanceStartTimeKey.
 */
public final class SaveLongPreference extends SuspendLambda implements Function2 {
    public Object editor;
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
        return ((SaveLongPreference) create((G0.b_2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((G0.b_2) this.editor).d(AppPrefs.grievanceStartTimeKey, new Long(this.timestamp));
        return Unit.INSTANCE;
    }
}
