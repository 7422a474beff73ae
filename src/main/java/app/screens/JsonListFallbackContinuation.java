/*
 * Stores a PreferenceMapper.emit call while it is suspended. The resumed value goes into result,
 * and invokeSuspend re-enters emit with this object.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.prefs.PreferenceMapper;

public final class JsonListFallbackContinuation extends ContinuationImpl {
    public Object result;
    /**
     * emit reads this to find where it stopped and advances it as it goes.
     */
    public int label;
    public final PreferenceMapper this$0;

    public JsonListFallbackContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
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
