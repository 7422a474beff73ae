/*
 * Edit block for a DataStore update. create binds the preferences to L$0, and invoke runs
 * invokeSuspend at once, which writes the level without suspending.
 */
package app.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;

/**
 * Preference edit block that stores level 1 under userLevelKey.
 */
public final class VersionFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Preferences bound by create; invokeSuspend casts them back to MutablePreferences.
     */
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VersionFlagSetter versionFlagSetter = new VersionFlagSetter(2, continuation);
        versionFlagSetter.L$0 = obj;
        return versionFlagSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VersionFlagSetter versionFlagSetter = (VersionFlagSetter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        versionFlagSetter.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPrefs.userLevelKey, new Integer(1));
        return Unit.INSTANCE;
    }

    /**
     * Arity for the superclass; create always passes 2.
     */
    public VersionFlagSetter(int i, Continuation continuation) {
        super(i, continuation);
    }
}
