/*
 * Coroutine body that sends the NavHostController to the "grievance" route once, passing a new
 * UiCallbackHandler built with 4 as the second navigate argument. invoke makes a fresh copy
 * through create with the same controller and runs it with Unit. With no suspension point, the
 * navigation happens before invoke returns.
 */
package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

public final class GrievanceSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController navController;

    public GrievanceSuspendLambda(NavHostController navController, Continuation continuation) {
        super(2, continuation);
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        GrievanceSuspendLambda lambda = (GrievanceSuspendLambda) this.create(coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object providedValue, Continuation continuation) {
        // The scope value is dropped; only the controller is carried over.
        return new GrievanceSuspendLambda(navController, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before navigating.
        ResultKt.throwOnFailure(result);
        NavHostController controller = this.navController;
        UiCallbackHandler handler = new UiCallbackHandler(4);
        controller.navigate("grievance", handler);
        return Unit.INSTANCE;
    }
}
