/*
 * Suspension frame for PreferenceMapper.emit: on resume it keeps the incoming value in result,
 * sets the sign bit of resultFlags, and calls emit again with a null value and this frame.
 */
package app.feedback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.prefs.PreferenceMapper;

public final class EmitContinuation extends ContinuationImpl {
    public int resultFlags;
    public Object result;
    public final PreferenceMapper mapper;

    public EmitContinuation(PreferenceMapper mapper, Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultFlags |= Integer.MIN_VALUE;
        return mapper.emit(null, this);
    }
}
