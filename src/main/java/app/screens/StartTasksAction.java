/*
 * Login callback: each invoke launches a new LoginCoroutine in the scope with the success
 * callback, the loading flag, the email, password and error states and the context, then returns
 * Unit without waiting. Two invokes in a row start two separate coroutines.
 */
package app.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StartTasksAction implements Function0 {
    public final CoroutineScope scope;
    public final Function0 onSuccess;
    public final MutableState<Boolean> loading;
    public final MutableState<String> emailState;
    public final MutableState<String> passwordState;
    public final Context context;
    public final MutableState<String> errorState;

    public StartTasksAction(CoroutineScope scope,
                      Function0 onSuccess,
                      MutableState<Boolean> loading,
                      MutableState<String> emailState,
                      MutableState<String> passwordState,
                      Context context,
                      MutableState<String> errorState) {
        this.scope = scope;
        this.onSuccess = onSuccess;
        this.loading = loading;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.context = context;
        this.errorState = errorState;
    }

    @Override
    public Object invoke() {
        // The MutableState objects themselves are handed over, not their values, so the coroutine
        // sees the text as it is when it reads it.
        MutableState<Boolean> loadingRef = this.loading;
        MutableState<String> emailRef = this.emailState;
        MutableState<String> passwordRef = this.passwordState;
        Context contextRef = this.context;
        MutableState<String> errorRef = this.errorState;
        Function0 success = this.onSuccess;

        // Email, password and error share the type MutableState<String>, so swapping their order
        // here would still compile.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(
            success,
            loadingRef,
            emailRef,
            passwordRef,
            contextRef,
            errorRef,
            null
        ));
        return Unit.INSTANCE;
    }
}
