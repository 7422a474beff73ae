package app.auth;

import android.widget.Toast;

import fair.quest.fairquest.login.LoginActivity;

import coroutines.CoroutineScope;

import common.UnitValue;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import suspend.SuspendLambda;

import functions.ComposableFunction2;

import result.ResultKt;

/**
 * Long toast naming the login failure, shown with the activity as context. It returns Unit each
 * time.
 */
public final class LoginErrorToast extends SuspendLambda implements ComposableFunction2 {
    public final LoginActivity activity;
    public final Exception e;

    public LoginErrorToast(LoginActivity activity, Exception e, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.e = e;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each continuation gets its own instance holding the same activity and exception.
        return new LoginErrorToast(this.activity, this.e, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoginErrorToast lambda = (LoginErrorToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoginErrorToast loginActivity = this;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null message prints as "Login failed: null". 1 is Toast.LENGTH_LONG.
        Toast.makeText(loginActivity.activity, "Login failed: " + loginActivity.e.getMessage(), 1).show();
        return UnitValue.INSTANCE;
    }
}
