/*
 * Shows a long toast reading "Google Sign-In failed: " plus the stored exception's message, as a
 * coroutine body. The context and exception are captured at construction. create copies them into
 * a fresh instance bound to a new continuation. invoke builds that copy, runs invokeSuspend at
 * once and returns Unit.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class GoogleSignInErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context ctx;
    public final Exception exception;

    public GoogleSignInErrorToast(Context context, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.ctx = context;
        this.exception = exception;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GoogleSignInErrorToast(this.ctx, this.exception, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        GoogleSignInErrorToast lambda = (GoogleSignInErrorToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GoogleSignInErrorToast toast = this;
        // Rethrows if the value it resumes with is a failure result, so the toast appears only on
        // a normal start.
        ResultKt.throwOnFailure(obj);
        // A null message prints as "null".
        Toast.makeText(toast.ctx, "Google Sign-In failed: " + toast.exception.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
