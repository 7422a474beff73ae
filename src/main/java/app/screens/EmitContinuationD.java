/*
 * Resume state for a suspending PreferenceMapper.emit: on resume it saves the result and calls
 * emit again with a null value and itself.
 */
package app.screens;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.prefs.PreferenceMapper;

public final class EmitContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceMapper mapper;

    public EmitContinuationD(PreferenceMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return mapper.emit(null, this);
    }
}
