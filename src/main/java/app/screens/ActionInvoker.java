/*
 * Wraps a no-argument function as a two-argument suspend block for a coroutine scope. invoke
 * builds a fresh copy through create, and invokeSuspend then calls the wrapped function once and
 * finishes without suspending.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ActionInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Called once on each run; its return value is dropped and Unit is returned instead.
     */
    public final Function0 $fn;

    public ActionInvoker(Function0 composableFunction0, Continuation continuation) {
        super(2, continuation);
        this.$fn = composableFunction0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionInvoker(this.$fn, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException; the
        // scope is not stored or used afterwards.
        ActionInvoker actionInvoker = (ActionInvoker) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        actionInvoker.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result; invoke passes Unit, so it passes
        // through.
        ResultKt.throwOnFailure(obj);
        this.$fn.invoke();
        return Unit.INSTANCE;
    }
}
