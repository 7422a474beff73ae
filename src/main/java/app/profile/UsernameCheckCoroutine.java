/*
 * Coroutine body that restarts a username availability check. It cancels the job held in jobState,
 * if there is one, then launches a new UsernameAvailabilityCheck in the captured scope with the
 * context and both state holders. It stores the new job back in jobState. Because each run cancels
 * the job stored by the run before it, repeated calls keep only the most recently launched check
 * in jobState.
 */
package app.profile;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UsernameCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState jobState;
    public final Context context;
    public final MutableState stateA;
    public final MutableState stateB;

    public UsernameCheckCoroutine(
        kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.jobState = mutableState;
        this.context = context;
        this.stateA = mutableState2;
        this.stateB = mutableState3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState mutableState = this.stateA;
        MutableState mutableState2 = this.stateB;
        // create copies every captured value into a fresh instance; the argument passed to create
        // is not kept.
        return new UsernameCheckCoroutine(this.scope, this.jobState, this.context, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UsernameCheckCoroutine coroutine = (UsernameCheckCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unitR = Unit.INSTANCE;
        coroutine.invokeSuspend(unitR);
        return unitR;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.jobState;
        kotlinx.coroutines.Job jobA = (kotlinx.coroutines.Job) mutableState.getValue();
        // A null stored value, as before any launch, skips the cancel.
        if (jobA != null) {
            jobA.cancel(null);
        }

        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the check right away. The returned Job replaces the
        // cancelled one, so the next run can cancel it in turn.
        mutableState.setValue(kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UsernameAvailabilityCheck(this.context, this.stateA, this.stateB, null)));
        return Unit.INSTANCE;
    }
}
