/*
 * Shows a long toast reading "❌ Sign-up error: " followed by the RestException's error text, as a
 * coroutine body. The context and exception are fixed at construction. create copies them into an
 * instance tied to the given continuation. invoke builds it, runs invokeSuspend immediately and
 * returns Unit.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import io.github.jan.supabase.exceptions.RestException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SignUpErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context ctx;
    public final RestException e;

    public SignUpErrorToast(Context context, RestException restException, Continuation continuation) {
        super(2, continuation);
        this.ctx = context;
        this.e = restException;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignUpErrorToast(this.ctx, this.e, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SignUpErrorToast lambda = (SignUpErrorToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SignUpErrorToast toast = this;
        // Rethrows a failure result before any toast work, so nothing is shown on a failed resume.
        ResultKt.throwOnFailure(obj);
        // Uses getError() rather than getMessage(), so the toast carries the error field alone.
        StringBuilder stringBuilderAppend = new StringBuilder().append("❌ Sign-up error: ");
        // A null error is appended as the text "null".
        Toast.makeText(toast.ctx, stringBuilderAppend.append(toast.e.getError()).toString(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
