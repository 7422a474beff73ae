/*
 * Continuation object for ProfileScreens.uploadToCloudinary: when resumed, it stores the result,
 * sets the sign bit of label and calls uploadToCloudinary again, passing itself.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public RetryContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return ProfileScreens.uploadToCloudinary(null, null, this);
    }
}
