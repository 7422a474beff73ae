package app.screens;

import suspending.SuspendLambda;

import continuations.Continuation;

import functions.ComposableFunction0;
import functions.ComposableFunction2;

import results.ResultKt;

import intrinsics.CoroutineSingletons;

import core.UnitValue;

import concurrency.CoroutineScope;

/**
 * Coroutine body that calls a plain function once, so a non-suspending action can be launched in a
 * scope.
 */
public final class ActionInvoker extends SuspendLambda implements ComposableFunction2 {
    public final ComposableFunction0 $fn;

    public ActionInvoker(ComposableFunction0 composableFunction0, Continuation continuation) {
        super(2, continuation);
        this.$fn = composableFunction0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every start gets a fresh instance holding the same function. The scope argument is not
        // kept.
        return new ActionInvoker(this.$fn, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActionInvoker actionInvoker = (ActionInvoker) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        actionInvoker.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An exception thrown by $fn propagates out of this coroutine.
        this.$fn.invoke();
        return UnitValue.INSTANCE;
    }
}
