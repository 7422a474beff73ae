package app.dalbeza.ui;

import androidx.lifecycle.ViewModelKt;

import fair.quest.fairquest.dalbeza.DalbeZaViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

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
        DalbeZaSessionState action = new DalbeZaSessionState(true, false, null);
        MutableStateFlow sessionStateFlow = dalbeZaViewModel.sessionStateFlow;
        // getClass() throws on a null flow before the update. The session state is set before
        // JoinDalbeZa is scheduled.
        sessionStateFlow.getClass();
        sessionStateFlow.setValue(action);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(dalbeZaViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JoinDalbeZa(this.$fairId, targetId, playerId, dalbeZaViewModel, null));
        return Unit.INSTANCE;
    }
}
