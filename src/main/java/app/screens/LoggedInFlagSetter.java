package app.screens;

import suspending.SuspendLambda;

import continuations.Continuation;

import datastore.EventKey;
import datastore.EventSink;

import functions.ComposableFunction2;

import results.ResultKt;

import intrinsics.CoroutineSingletons;

import core.UnitValue;

/**
 * Preference edit block that records a past login by setting was_logged_in to true.
 */
public final class LoggedInFlagSetter extends SuspendLambda implements ComposableFunction2 {
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoggedInFlagSetter loggedInFlagSetter = new LoggedInFlagSetter(2, continuation);
        loggedInFlagSetter.L$0 = obj;
        return loggedInFlagSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoggedInFlagSetter loggedInFlagSetter = (LoggedInFlagSetter) create((EventSink) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // invokeSuspend never suspends here, so its result is dropped and Unit is returned
        // directly.
        loggedInFlagSetter.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EventSink eventSink = (EventSink) this.L$0;
        EventKey booleanKey = new EventKey("was_logged_in");
        Boolean bool = Boolean.TRUE;
        // A repeat login writes true again, which leaves the stored value unchanged.
        eventSink.put(booleanKey, bool);
        return UnitValue.INSTANCE;
    }

    public LoggedInFlagSetter(int i, Continuation continuation) {
        super(i, continuation);
    }
}
