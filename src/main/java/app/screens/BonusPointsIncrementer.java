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
 * Preference edit block that adds a fixed bonus of 1000 to the stored points.
 */
public final class BonusPointsIncrementer extends SuspendLambda implements ComposableFunction2 {
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BonusPointsIncrementer bonusPointsIncrementer = new BonusPointsIncrementer(2, continuation);
        bonusPointsIncrementer.L$0 = obj;
        return bonusPointsIncrementer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BonusPointsIncrementer bonusPointsIncrementer = (BonusPointsIncrementer) create((EventSink) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        bonusPointsIncrementer.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EventSink eventSink = (EventSink) this.L$0;
        EventKey pointsKey = AppPrefs.pointsKey;
        // A missing points entry counts as 0, so the first bonus stores 1000. With 2500 stored,
        // 3500 is written.
        Integer num = (Integer) eventSink.get(pointsKey);
        // Java int addition wraps, so a stored value above Integer.MAX_VALUE minus 1000 becomes
        // negative.
        int intValue = (num != null ? num.intValue() : 0) + 1000;
        Integer num2 = new Integer(intValue);
        eventSink.put(pointsKey, num2);
        return UnitValue.INSTANCE;
    }

    public BonusPointsIncrementer(int i, Continuation continuation) {
        super(i, continuation);
    }
}
