/*
 * Keeps a PreferenceMapper.emit call resumable. result receives the value passed on resumption,
 * and invokeSuspend feeds this object back into emit.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.prefs.PreferenceMapper;

public final class PositiveCountContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step counter that emit reads and moves forward between suspensions.
     */
    public int label;
    public final PreferenceMapper this$0;

    public PositiveCountContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
