/*
 * Stores a freshly generated random UUID string under AppPrefs.dummyRefreshKey in the
 * MutablePreferences passed to invoke, without suspending. Each run generates a new value, so the
 * stored entry changes on every call.
 */
package app.screens;

import java.util.UUID;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveRandomId extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;

    public SaveRandomId(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity is fixed at 2 here, whatever value the receiving instance was built with.
        SaveRandomId saveRandomId = new SaveRandomId(2, completion);
        saveRandomId.editor = value;
        return saveRandomId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveRandomId) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke resumes with Unit, so no failure is rethrown on that path.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(AppPrefs.dummyRefreshKey, UUID.randomUUID().toString());
        return Unit.INSTANCE;
    }
}
