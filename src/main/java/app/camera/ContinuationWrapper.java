/*
 * Holds the suspension state for fetchLastLocation. On resume it stores the result and sets the
 * sign bit of the flags word. It then re-enters fetchLastLocation with itself as the continuation.
 */
package app.camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int resumeFlags;

    public ContinuationWrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeFlags |= Integer.MIN_VALUE;
        return PhotoQuestScreenKt.fetchLastLocation(null, this);
    }
}
