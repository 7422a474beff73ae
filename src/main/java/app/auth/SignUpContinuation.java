/*
 * Continuation for SignUpApi.signUp: when resumed it stores the result, sets the top bit of i and
 * calls signUp again, passing itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import signup.SignUpApi;

public final class SignUpContinuation extends ContinuationImpl {
    public String email;
    public int i;
    public Object result;

    public SignUpContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The other bits of i are kept when the sign bit is set, so 1 becomes 0x80000001; signUp
        // then gets null for its first two arguments.
        this.result = obj;
        // flag this call as a resumption
        this.i |= Integer.MIN_VALUE;
        return SignUpApi.signUp(null, null, this);
    }
}
