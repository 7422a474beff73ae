/*
 * Removes the stored last check-in date and checked-in fair id from a DataStore MutablePreferences
 * that is passed in as the lambda's argument. create copies that argument into preferences on a
 * new instance, and invoke builds that instance and runs invokeSuspend at once. Both removals
 * happen synchronously in one pass, and the lambda returns Unit without suspending.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCheckinDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument given to create; invokeSuspend casts it to MutablePreferences, so any
     * other type fails there with ClassCastException.
     */
    public Object preferences;

    public ClearCheckinDataCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation gets a new instance, so preferences is never shared between calls.
        ClearCheckinDataCoroutine coroutine = new ClearCheckinDataCoroutine(2, continuation);
        coroutine.preferences = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearCheckinDataCoroutine coroutine = (ClearCheckinDataCoroutine) this.create(value, (Continuation) continuation);
        // invokeSuspend never suspends, so its return value carries nothing and Unit is returned
        // directly.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result carries a failure, it is thrown here before either key is touched.
        ResultKt.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences obj = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        obj.remove(app.prefs.PreferenceKeys.stringKey("last_checkin_date"));
        obj.remove(app.prefs.PreferenceKeys.intKey("checked_in_fair_id"));
        return Unit.INSTANCE;
    }
}
