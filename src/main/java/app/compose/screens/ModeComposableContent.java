/*
 * Restarts one of two composables with arguments captured at creation: mode 0 redraws a top bar
 * icon, any other mode redraws the DalbeZa screen. The level and label pass through as they are,
 * while data and viewModel are untyped and cast per mode, so a mismatch fails with
 * ClassCastException on recomposition.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dalbeza.ui.DalbeZaScreenKt;
import fair.quest.fairquest.dalbeza.DalbeZaViewModel;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModeComposableContent implements Function2 {
    public final int mode;
    public final int level;
    public final String label;
    public final int changedFlags;
    /**
     * A String for mode 0, a NavController otherwise.
     */
    public final Object data;
    /**
     * A Function0 click action for mode 0, a DalbeZaViewModel otherwise; the name fits only the
     * second case.
     */
    public final Object viewModel;

    public ModeComposableContent(int level, String label, Object data, Object viewModel, int changed, int mode) {
        this.mode = mode;
        this.level = level;
        this.label = label;
        this.data = data;
        this.viewModel = viewModel;
        this.changedFlags = changed;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                Composer topBarComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The composable receives the stored flags with the lowest bit set, passed through
                // updateChangedFlags.
                int topBarFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                String topBarLabel = label;
                String topBarData = (String) data;
                Function0 topBarAction = (Function0) viewModel;
                TopMenuBarKt.TopBarIcon(level, topBarLabel, topBarData, topBarAction, topBarComposer, topBarFlags);
                return Unit.INSTANCE;

            default:
                Composer arenaComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int arenaFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                String arenaLabel = label;
                NavController arenaData = (NavController) data;
                DalbeZaViewModel arenaViewModel = (DalbeZaViewModel) viewModel;
                DalbeZaScreenKt.DalbeZaScreen(level, arenaLabel, arenaData, arenaViewModel, arenaComposer, arenaFlags);
                return Unit.INSTANCE;

        }
    }
}
