package app.dalbeza.ui;

import androidx.lifecycle.ViewModelKt;

import fair.quest.fairquest.dalbeza.DalbeZaViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DalbeZaStartAction implements Function0 {
    public final DalbeZaViewModel $viewModel;
    public final int $fairId;
    public final String $selfId;
    public final ArenaPlayer $opponent;

    public DalbeZaStartAction(DalbeZaViewModel viewModel, int fairId, String selfId, ArenaPlayer opponent) {
        this.$viewModel = viewModel;
        this.$fairId = fairId;
        this.$selfId = selfId;
        this.$opponent = opponent;
    }

    @Override
    public final Object invoke() {
        // Reading userId first makes a null opponent fail before any state changes.
        String opponentId = this.$opponent.userId;
        DalbeZaViewModel dalbeZaViewModel = this.$viewModel;
        String selfId = this.$selfId;
        DalbeZaSessionState action = new DalbeZaSessionState(true, false, null);
        MutableStateFlow sessionStateFlow = dalbeZaViewModel.sessionStateFlow;
        // getClass() throws on a null flow before the update. The session state is set before
        // JoinDalbeZa is scheduled.
        sessionStateFlow.getClass();
        sessionStateFlow.setValue(action);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(dalbeZaViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JoinDalbeZa(this.$fairId, selfId, opponentId, dalbeZaViewModel, null));
        return Unit.INSTANCE;
    }
}
