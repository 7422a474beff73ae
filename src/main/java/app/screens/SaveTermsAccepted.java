/*
 * Sets a boolean entry named "terms_accepted" to true in the MutablePreferences passed to invoke,
 * returning without suspending. invoke runs it on a copy made by create.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTermsAccepted extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;

    public SaveTermsAccepted(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity is fixed at 2 for the copy.
        SaveTermsAccepted saveTermsAccepted = new SaveTermsAccepted(2, completion);
        saveTermsAccepted.editor = value;
        return saveTermsAccepted;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveTermsAccepted) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The key is built by name on each run rather than held in AppPrefs, so any booleanKey with
     * the same name reads and writes this entry.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(PreferencesKeys.booleanKey("terms_accepted"), Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
