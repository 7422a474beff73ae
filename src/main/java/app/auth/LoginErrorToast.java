/*
 * Shows a long toast reading "Login failed: " plus the exception's message on the captured
 * LoginActivity, as a coroutine body. The activity and exception are fixed at construction. create
 * copies them into a new instance for the given continuation. invoke creates that instance, runs
 * invokeSuspend directly and returns Unit.
 */
package app.auth;

import android.widget.Toast;

import fair.quest.fairquest.login.LoginActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class LoginErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;
    public final Exception e;

    /**
     * super(2, ...) gives the lambda two parameters, matching Function2's scope and continuation
     * arguments.
     */
    public LoginErrorToast(LoginActivity activity, Exception e, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.e = e;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginErrorToast(this.activity, this.e, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoginErrorToast lambda = (LoginErrorToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoginErrorToast toast = this;
        // A failure result passed in is rethrown here, before any toast is built.
        ResultKt.throwOnFailure(obj);
        // A null message prints as "Login failed: null".
        Toast.makeText(toast.activity, "Login failed: " + toast.e.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
