/*
 * Fetches one fair inside a coroutine. invokeSuspend calls FairRepository.fetchFairById with the
 * stored fairId, a StateSetterLambda aimed at the given MutableState, and a UiCallbackHandler.
 * create rebuilds the lambda with the same fairId and state for each launch and ignores the scope
 * argument.
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import app.inventory.StateSetterLambda;

import fair.quest.fairquest.fair_and_filters.FairRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchFairSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int fairId;
    public final MutableState state;

    public FetchFairSuspend(int i, Continuation continuation, MutableState mutableState) {
        super(2, continuation);
        this.fairId = i;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchFairSuspend(this.fairId, continuation, this.state);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchFairSuspend) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // fetchFairById gets no continuation and its return value is discarded. This body
        // therefore never suspends and finishes as soon as that call returns, and any result
        // reaches the state only through the callbacks.
        FairRepository.INSTANCE.fetchFairById(this.fairId, (kotlin.jvm.functions.Function1) new StateSetterLambda(this.state, 6), new UiCallbackHandler(3));
        return Unit.INSTANCE;
    }
}
