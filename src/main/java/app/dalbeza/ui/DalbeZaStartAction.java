package app.dalbeza.ui;

import androidx.lifecycle.ViewModelKt;

import fair.quest.fairquest.dalbeza.DalbeZaViewModel;

import k7.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DalbeZaStartAction implements Function0 {
    public final DalbeZaViewModel $viewModel;
    public final int $fairId;
    public final String $targetId;
    public final ArenaPlayer $request;

    public DalbeZaStartAction(DalbeZaViewModel viewModel, int fairId, String targetId, ArenaPlayer player) {
        this.$viewModel = viewModel;
        this.$fairId = fairId;
        this.$targetId = targetId;
        this.$request = player;
    }

    @Override
    public final Object invoke() {
        // Reading userId first makes a null request fail before any state changes.
        String playerId = this.$request.userId;
        DalbeZaViewModel dalbeZaViewModel = this.$viewModel;
        String targetId = this.$targetId;
        DalbeZaSessionState action = new DalbeZaSessionState(6);
        e0_2 sessionStateFlow = dalbeZaViewModel.sessionStateFlow;
        // getClass() throws on a null flow before the update. The session state is set before
        // JoinDalbeZa is scheduled.
        sessionStateFlow.getClass();
        sessionStateFlow.i(null, action);
        h7.B_2.x(ViewModelKt.getViewModelScope(dalbeZaViewModel), null, 0, new JoinDalbeZa(this.$fairId, targetId, playerId, dalbeZaViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
