package app.screens;

import suspending.SuspendLambda;

import continuations.Continuation;

import functions.ComposableFunction2;

import results.ResultKt;

import intrinsics.CoroutineSingletons;

import datastore.EventSink;

import core.UnitValue;

/**
 * Preference edit block that stores 1 under flagKey.
 */
public final class VersionFlagSetter extends SuspendLambda implements ComposableFunction2 {
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VersionFlagSetter versionFlagSetter = new VersionFlagSetter(2, continuation);
        versionFlagSetter.L$0 = obj;
        return versionFlagSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VersionFlagSetter versionFlagSetter = (VersionFlagSetter) create((EventSink) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        versionFlagSetter.invokeSuspend(unitValue);
        return unitValue;
    }

    /**
     * The write is unconditional and ignores any stored value, so running it again leaves the same
     * 1.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((EventSink) this.L$0).set(AppPrefs.flagKey, new Integer(1));
        return UnitValue.INSTANCE;
    }

    public VersionFlagSetter(int i, Continuation continuation) {
        super(i, continuation);
    }
}
