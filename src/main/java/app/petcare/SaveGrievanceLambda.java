/*
 * Coroutine body that opens the "grievance" destination using the captured NavController. invoke
 * builds a copy through create and runs invokeSuspend on it with Unit. The body has no suspension
 * point.
 */
package app.petcare;

// Suspend lambda that navigates to the "grievance" route
public final class SaveGrievanceLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.navigation.NavController navController;

    public SaveGrievanceLambda(androidx.navigation.NavController navController, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.navController = navController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The incoming value is dropped; only the captured navController is carried into the
        // copy.
        return new SaveGrievanceLambda(navController, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope but not otherwise used.
        return ((SaveGrievanceLambda) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // An incoming failed Result is rethrown here, so navigation is skipped.
        kotlin.ResultKt.throwOnFailure(o);
        // Throws IllegalArgumentException if the graph has no "grievance" route.
        navController.navigate("grievance");
        return kotlin.Unit.INSTANCE;
    }
}
