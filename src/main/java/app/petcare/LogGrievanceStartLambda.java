/*
 * Clears the grievance start time from a set of mutable preferences. invoke makes a fresh copy
 * through create, storing the preferences in data, and then runs invokeSuspend on it with Unit.
 * The body has no suspension point, so it finishes in one pass and returns Unit.
 */
package app.petcare;

// Suspend lambda run on the preferences: drops the grievance start time
public final class LogGrievanceStartLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object data;

    public LogGrievanceStartLambda(int arity, kotlin.coroutines.Continuation cont) {
        super(arity, cont);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The arity is fixed at 2: the preferences and the continuation.
        LogGrievanceStartLambda lambda = new LogGrievanceStartLambda(2, continuation);
        lambda.data = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LogGrievanceStartLambda) create((androidx.datastore.preferences.core.MutablePreferences) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed Result is passed in, this rethrows its error before the preferences are
        // touched.
        kotlin.ResultKt.throwOnFailure(o);
        androidx.datastore.preferences.core.MutablePreferences received = (androidx.datastore.preferences.core.MutablePreferences) this.data;
        // The removal goes through GrievanceKeys.startTimeKey, so it clears the same entry that
        // key names elsewhere.
        received.remove(GrievanceKeys.startTimeKey);
        return kotlin.Unit.INSTANCE;
    }
}
