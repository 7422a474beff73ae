/*
 * Writes a string under the pet graveyard key into DataStore preferences, as a suspend edit block.
 * The value is fixed at construction. create copies it into a new instance bound to the
 * MutablePreferences received as the first argument, and invoke runs that instance once with Unit.
 */
package app.screens;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SavePetGraveyardSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    public SavePetGraveyardSuspend(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SavePetGraveyardSuspend savePetGraveyardSuspend = new SavePetGraveyardSuspend(this.value, continuation);
        savePetGraveyardSuspend.preferences = obj;
        return savePetGraveyardSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SavePetGraveyardSuspend) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows if the coroutine was resumed with a failure. Otherwise set
        // replaces any earlier value stored under the key.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(AppPrefs.petGraveyardKey, this.value);
        return Unit.INSTANCE;
    }
}
