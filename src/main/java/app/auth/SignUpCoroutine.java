package app.auth;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import io.github.jan.supabase.exceptions.RestException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Starts SignUpTask on its own Default-dispatcher scope. A RestException from the launch call
 * shows SignUpFailedToast on the main dispatcher.
 */
public final class SignUpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Context ctx;
    public final MutableState passwordState;
    public final MutableState submitting$delegate;
    public final MutableState emailState;

    public SignUpCoroutine(MutableState emailState, MutableState passwordState, Context context, MutableState submitting, Continuation continuation) {
        super(2, continuation);
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.ctx = context;
        this.submitting$delegate = submitting;
    }

    /**
     * The sign-up as the create-account button starts it (email, password, context, submitting
     * flag), run with run().
     */
    public SignUpCoroutine(MutableState emailState, MutableState passwordState, Context context, MutableState submitting) {
        this(emailState, passwordState, context, submitting, null);
    }

    /** Starts the sign-up task; an error toast, if any, is shown on the main thread. */
    public final Object run() {
        return invoke(CoroutineScopeKt.MainScope(), null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.ctx;
        MutableState mutableState = this.submitting$delegate;
        SignUpCoroutine task = new SignUpCoroutine(this.emailState, this.passwordState, context, mutableState, continuation);
        // The scope passed to invoke is kept here. It is read back as the launch scope for the
        // error toast.
        task.L$0 = obj;
        return task;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Binds a new instance to the caller's scope and runs it once. invoke always returns Unit.
        SignUpCoroutine lambda = (SignUpCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState submitting = this.submitting$delegate;
        SignUpCoroutine task = this;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) task.L$0;
        try {
            // lets the compiler accept the RestException catch below
            if (false) {
                throw (RestException) null;
            }
            BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SignUpTask(task.emailState, task.passwordState, task.ctx, task.submitting$delegate, null));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RestException e) {
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SignUpFailedToast(task.ctx, e, null));
        } finally {
            // Runs once the sign-up task has finished (the try block waits for it), whether or not
            // it threw, so submitting is false again on every path.
            CreateAccountScreenKt.setFlagValue(submitting, false);
        }
        return Unit.INSTANCE;
    }
}
