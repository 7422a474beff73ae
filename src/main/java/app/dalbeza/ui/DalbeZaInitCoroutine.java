/*
 * Starts loading the arena players for one fair on the ViewModel's own scope. invoke builds a
 * fresh copy through create and runs invokeSuspend once. That call launches LoadArenaPlayers in
 * viewModelScope and returns without waiting, so the load follows the ViewModel's lifetime rather
 * than the caller's.
 */
package app.dalbeza.ui;

import androidx.lifecycle.ViewModelKt;

import fair.quest.fairquest.dalbeza.DalbeZaViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DalbeZaInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DalbeZaViewModel $viewModel;
    public final int $fairId;

    public DalbeZaInitCoroutine(DalbeZaViewModel viewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$fairId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that carries the same ViewModel and fair id, paired with
        // the new continuation.
        return new DalbeZaInitCoroutine(this.$viewModel, this.$fairId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DalbeZaInitCoroutine init = (DalbeZaInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        init.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before anything is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        DalbeZaViewModel viewModel = this.$viewModel;
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadArenaPlayers(viewModel, this.$fairId, null));
        return Unit.INSTANCE;
    }
}
