/*
 * Suspend block launched by ActionLauncher that asks FairRepository to fetch fairs. It passes a
 * success handler built from the scope, context and state, and an error handler built from the
 * context. invokeSuspend never suspends, so any outcome reaches the screen only through those two
 * handlers.
 */
package app.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import fair.quest.fairquest.fair_and_filters.FairRepository;

import app.compose.screens.FairCheckInLauncher;
import app.checkin.ui.FairFetchErrorHandler;

public final class FetchFairsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Handed on to FairCheckInLauncher together with the context and state.
     */
    public final CoroutineScope $scope;
    public final Context $context;
    public final MutableState $state;

    public FetchFairsCoroutine(CoroutineScope coroutineScope, Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$scope = coroutineScope;
        this.$context = context;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored and the stored $scope is copied, so the handlers get the
        // scope this was built with, not the one launch passes in.
        Context context = this.$context;
        MutableState mutableState = this.$state;
        return new FetchFairsCoroutine(this.$scope, context, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FetchFairsCoroutine fetchFairsCoroutine = (FetchFairsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        fetchFairsCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // New handler objects are created on every run and are not reused.
        FairRepository.INSTANCE.fetchFairs(new FairCheckInLauncher(this.$scope, this.$context, this.$state), new FairFetchErrorHandler(this.$context, 1));
        return Unit.INSTANCE;
    }
}
