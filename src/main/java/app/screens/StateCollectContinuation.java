/*
 * Records a suspended PreferenceMapper.emit call. On resumption, result takes the incoming value
 * and invokeSuspend hands this object back to emit.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.prefs.PreferenceMapper;

public final class StateCollectContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step number inside emit, read there to continue and updated there.
     */
    public int label;
    public final PreferenceMapper this$0;

    public StateCollectContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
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
