/*
 * Holds the suspension state for insertFairCheckin. On resume it stores the result and sets the
 * sign bit of the flags word. It then re-enters insertFairCheckin with null and zero arguments and
 * itself as the continuation.
 */
package app.camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapperSecond extends ContinuationImpl {
    public Object result;
    public int resumeFlags;

    public ContinuationWrapperSecond(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeFlags |= Integer.MIN_VALUE;
        return PhotoQuestScreenKt.insertFairCheckin(null, null, null, null, 0, this);
    }
}
