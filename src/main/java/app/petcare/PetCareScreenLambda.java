package app.petcare;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel;

// Recompose callback for PetCareScreenKt.petCareScreen, shared by several call sites
public final class PetCareScreenLambda implements N5.n_2 {
    public final int changedFlags;
    public final PetCareViewModel viewModel;
    public final N5.a_2 onRevive;
    public final N5.a_2 onFeed;
    public final O0.x_2 analytics;
    /**
     * Every case makes the same call, so this value only tells construction sites apart and never
     * changes behavior.
     */
    public final int caseIndex;

    /**
     * Argument order differs from field order: changedFlags comes before the case index.
     */
    public PetCareScreenLambda(PetCareViewModel viewModel, N5.a_2 onRevive, N5.a_2 onFeed, O0.x_2 analytics, int changedFlags, int i) {
        this.caseIndex = i;
        this.viewModel = viewModel;
        this.onRevive = onRevive;
        this.onFeed = onFeed;
        this.analytics = analytics;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (caseIndex) {
            case 0: {
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Setting bit 0 of the changed mask forces the restarted call to recompose instead
                // of skipping; the remaining bits pass through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PetCareScreenKt.petCareScreen(viewModel, onRevive, onFeed, analytics, composer, updateChangedFlags);
                return z5.x_2.a;
            }
            case 1: {
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PetCareScreenKt.petCareScreen(viewModel, onRevive, onFeed, analytics, composer, updateChangedFlags);
                return z5.x_2.a;
            }
            default: {
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PetCareScreenKt.petCareScreen(viewModel, onRevive, onFeed, analytics, composer, updateChangedFlags);
                return z5.x_2.a;
            }
        }
    }
}
