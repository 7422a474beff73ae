/*
 * Writes the graveyard string into mutable preferences under the "pet_graveyard" string key. The
 * value is captured at construction. invoke makes a copy through create, which keeps the value and
 * stores the preferences in the scope field, and then runs invokeSuspend on that copy. There is no
 * suspension point, so the write happens in one pass.
 */
package app.petcare;

// Suspend lambda run on the preferences: stores the graveyard value
public final class SaveGraveyardLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Copied into every instance that create makes.
     */
    public final String graveyardValue;
    public Object scope;

    public SaveGraveyardLambda(String graveyardValue, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.graveyardValue = graveyardValue;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SaveGraveyardLambda lambda = new SaveGraveyardLambda(graveyardValue, continuation);
        // Although this field is named scope, it receives the preferences object.
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveGraveyardLambda) create((androidx.datastore.preferences.core.MutablePreferences) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed Result is passed in, its error is rethrown and nothing is written.
        kotlin.ResultKt.throwOnFailure(o);
        androidx.datastore.preferences.core.MutablePreferences received = (androidx.datastore.preferences.core.MutablePreferences) this.scope;
        // Keys with equal names are equal, so making this key on each run still addresses the same
        // entry.
        androidx.datastore.preferences.core.Preferences.Key graveyardKey = androidx.datastore.preferences.core.PreferencesKeys.stringKey("pet_graveyard");
        // getClass() throws NullPointerException if the preferences are null, before the write is
        // attempted.
        received.getClass();
        // set replaces any value already stored under this key.
        received.set(graveyardKey, this.graveyardValue);
        return kotlin.Unit.INSTANCE;
    }
}
