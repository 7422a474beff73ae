/*
 * Adds $amount to the edit count inside one DataStore edit. It then recomputes the tokens from the
 * new count in the same edit, so both values are written together.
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

public final class CountIncrementer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Amount added on each run; create copies it into every new instance.
     */
    public final int $amount;

    public CountIncrementer(int i, Continuation continuation) {
        super(2, continuation);
        this.$amount = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CountIncrementer countIncrementer = new CountIncrementer(this.$amount, continuation);
        countIncrementer.L$0 = obj;
        return countIncrementer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountIncrementer countIncrementer = (CountIncrementer) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        countIncrementer.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.L$0;
        Preferences.Key countKey = AppPrefs.editCountKey;
        Integer num = (Integer) prefs.get(countKey);
        // A missing count reads as 0. With a count of 4 and $amount 2, the new count is 6.
        int intValue = (num != null ? num.intValue() : 0) + this.$amount;
        Integer num2 = new Integer(intValue);
        prefs.set(countKey, num2);
        // Points are kept at three times the count.
        Integer num3 = new Integer(intValue * 3);
        // The tokens are overwritten, not added to, so any earlier bonus is replaced. A count of 6
        // stores 18 tokens.
        prefs.set(AppPrefs.userTokensKey, num3);
        return Unit.INSTANCE;
    }
}
