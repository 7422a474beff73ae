/*
 * Resume state for AppPrefs.loadCharacterProfile: on resume it saves the result, sets the sign bit
 * of label and calls loadCharacterProfile again with two null arguments and itself.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCharacterProfileContinuation extends ContinuationImpl {
    public int label;
    public String name;
    public Object result;
    public final AppPrefs store;

    public LoadCharacterProfileContinuation(AppPrefs store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return store.loadCharacterProfile(null, null, this);
    }
}
