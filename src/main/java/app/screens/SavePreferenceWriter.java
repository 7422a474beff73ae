/*
 * Writes a String under whichever Preferences.Key it is built with, using the MutablePreferences
 * passed to invoke, and returns without suspending. create copies key and text into the instance
 * that runs, so one writer can be invoked many times with the same pair.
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

public final class SavePreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * The key and text pass unchanged from the constructor through create to set, and a later call
     * overwrites any earlier value under that key.
     */
    public final Preferences.Key key;
    public final String text;

    public SavePreferenceWriter(Preferences.Key key2, String generatedId, Continuation completion) {
        super(2, completion);
        this.key = key2;
        this.text = generatedId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SavePreferenceWriter savePreferenceWriter = new SavePreferenceWriter(this.key, this.text, completion);
        savePreferenceWriter.editor = value;
        return savePreferenceWriter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SavePreferenceWriter) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(this.key, this.text);
        return Unit.INSTANCE;
    }
}
