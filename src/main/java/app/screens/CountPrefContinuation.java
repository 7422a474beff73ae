/*
 * Saves a suspended PreferenceMapper.emit call so it can resume. result takes the value it was
 * resumed with, and invokeSuspend calls emit again with this object.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.prefs.PreferenceMapper;

public final class CountPrefContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step reached inside emit; emit reads it and moves it forward.
     */
    public int label;
    public final PreferenceMapper this$0;

    public CountPrefContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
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
