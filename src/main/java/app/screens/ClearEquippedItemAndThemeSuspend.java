/*
 * Removes the equipped item entry and the background theme entry from a DataStore
 * MutablePreferences, as a suspend edit block. invoke receives the preferences as its first
 * argument, binds them to a fresh instance through create, and runs invokeSuspend with Unit. The
 * body never reaches a suspension point.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearEquippedItemAndThemeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearEquippedItemAndThemeSuspend clearEquippedItemAndThemeSuspend = new ClearEquippedItemAndThemeSuspend(2, continuation);
        clearEquippedItemAndThemeSuspend.preferences = obj;
        return clearEquippedItemAndThemeSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearEquippedItemAndThemeSuspend) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Both keys are removed in the same block, so the two entries are cleared together.
        // Removing a key that is absent leaves the preferences as they were.
        mutablePreferences.remove(AppPrefs.equippedItemKey);
        mutablePreferences.remove(AppPrefs.backgroundThemeKey);
        return Unit.INSTANCE;
    }

    public ClearEquippedItemAndThemeSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }
}
