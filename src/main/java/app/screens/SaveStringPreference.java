/*
 * Saves the string given at construction under AppPrefs.userInventoryObjectKey in the
 * MutablePreferences passed to invoke, without suspending. invoke runs it on a copy from create
 * that carries the string and holds the preferences in editor.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveStringPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * The string is stored as is, and any earlier value under the key is replaced.
     */
    public final String value;

    public SaveStringPreference(String generatedId, Continuation completion) {
        super(2, completion);
        this.value = generatedId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The parameter named value is the preferences object, not this field; the field is read
        // through this.value.
        SaveStringPreference saveStringPreference = new SaveStringPreference(this.value, completion);
        saveStringPreference.editor = value;
        return saveStringPreference;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveStringPreference) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(AppPrefs.userInventoryObjectKey, this.value);
        return Unit.INSTANCE;
    }
}
