/*
 * DataStore edit block that stores true under the was_logged_in boolean key. create binds the
 * preferences to L$0, and invoke runs the edit at once without suspending.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class LoggedInFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Preferences bound by create; invokeSuspend casts them back before writing.
     */
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoggedInFlagSetter loggedInFlagSetter = new LoggedInFlagSetter(2, continuation);
        loggedInFlagSetter.L$0 = obj;
        return loggedInFlagSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoggedInFlagSetter loggedInFlagSetter = (LoggedInFlagSetter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        loggedInFlagSetter.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.L$0;
        // The key is built by name on each run; a reader must use the same name and the boolean
        // type to see this value.
        Preferences.Key booleanKey = PreferencesKeys.booleanKey("was_logged_in");
        Boolean bool = Boolean.TRUE;
        // Writes true every time, so running it again changes nothing; nothing here ever sets it
        // back to false.
        prefs.set(booleanKey, bool);
        return Unit.INSTANCE;
    }

    /**
     * Arity goes straight to the superclass; create always passes 2.
     */
    public LoggedInFlagSetter(int i, Continuation continuation) {
        super(i, continuation);
    }
}
