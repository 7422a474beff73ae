/*
 * Coroutine block for a preferences edit: create keeps the MutablePreferences it is handed in
 * sink, and invokeSuspend writes "[]" under AppPrefs.userInventoryKey on that object, replacing
 * whatever inventory string was stored there.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearInventorySuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences, so any other value fails
     * with ClassCastException.
     */
    public Object sink;

    public ClearInventorySuspend(int argumentCount, Continuation continuation) {
        super(argumentCount, continuation);
    }

    @Override
    public final Continuation create(Object providedValue, Continuation continuation) {
        // The copy always gets arity 2, whatever count the instance it comes from was built with.
        ClearInventorySuspend lambda = new ClearInventorySuspend(2, continuation);
        lambda.sink = providedValue;
        return lambda;
    }

    @Override
    public final Object invoke(Object providedValue, Object continuation) {
        ClearInventorySuspend lambda = (ClearInventorySuspend) this.create(providedValue, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before anything is written.
        ResultKt.throwOnFailure(result);

        Object value = sink;
        // Resets the stored list to an empty JSON array
        ((MutablePreferences) value).set(AppPrefs.userInventoryKey, "[]");
        return Unit.INSTANCE;
    }
}
