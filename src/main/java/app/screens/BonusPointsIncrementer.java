/*
 * Read-modify-write block for a DataStore edit. create binds the MutablePreferences to L$0, invoke
 * runs the edit at once on that copy, and it never suspends.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Preference edit block that adds a fixed bonus of 1000 to the stored tokens.
 */
public final class BonusPointsIncrementer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Preferences under edit, set by create before invokeSuspend reads it; it is null on an
     * instance built only through the constructor.
     */
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the (preferences, continuation) shape that invoke receives.
        BonusPointsIncrementer bonusPointsIncrementer = new BonusPointsIncrementer(2, continuation);
        bonusPointsIncrementer.L$0 = obj;
        return bonusPointsIncrementer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call works on a new instance, so separate edits never share L$0.
        BonusPointsIncrementer bonusPointsIncrementer = (BonusPointsIncrementer) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        bonusPointsIncrementer.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.L$0;
        // The cast below expects an Integer under this key; a value of another type throws
        // ClassCastException.
        Preferences.Key tokensKey = AppPrefs.userTokensKey;
        // A missing tokens entry counts as 0, so the first bonus stores 1000. With 2500 stored,
        // 3500 is written.
        Integer num = (Integer) prefs.get(tokensKey);
        // Plain int addition: a stored value within 1000 of Integer.MAX_VALUE wraps to a negative
        // number.
        int intValue = (num != null ? num.intValue() : 0) + 1000;
        Integer num2 = new Integer(intValue);
        prefs.set(tokensKey, num2);
        return Unit.INSTANCE;
    }

    public BonusPointsIncrementer(int i, Continuation continuation) {
        super(i, continuation);
    }
}
