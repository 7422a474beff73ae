/*
 * Lets Compose run petCareScreen again with the view model, both callbacks and the nav controller
 * it first received. The arguments and the original changed mask are captured once at
 * construction. On each invoke, the composer is taken from the first argument, a fresh mask is
 * derived from the stored one, and the screen is called again.
 */
package app.petcare;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel;

// Recompose callback for PetCareScreenKt.petCareScreen, shared by several call sites
public final class PetCareScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final PetCareViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onRevive;
    public final kotlin.jvm.functions.Function0 onFeed;
    public final androidx.navigation.NavController navController;
    /**
     * Chooses a branch in invoke, but all three branches make the same call.
     */
    public final int caseIndex;

    /**
     * The final int becomes caseIndex. changedFlags is the mask passed to the first petCareScreen
     * call.
     */
    public PetCareScreenLambda(PetCareViewModel viewModel, kotlin.jvm.functions.Function0 onRevive, kotlin.jvm.functions.Function0 onFeed, androidx.navigation.NavController navController, int changedFlags, int i) {
        this.caseIndex = i;
        this.viewModel = viewModel;
        this.onRevive = onRevive;
        this.onFeed = onFeed;
        this.navController = navController;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        // Every caseIndex value, including those other than 0 and 1, redraws petCareScreen with
        // the same captured arguments.
        switch (caseIndex) {
            case 0: {
                // The second argument is unboxed and then ignored. A non-Integer value would fail
                // the cast.
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The lowest bit is ORed into the stored mask, and updateChangedFlags adjusts the
                // result before it is handed to the re-run call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PetCareScreenKt.petCareScreen(viewModel, onRevive, onFeed, navController, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PetCareScreenKt.petCareScreen(viewModel, onRevive, onFeed, navController, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PetCareScreenKt.petCareScreen(viewModel, onRevive, onFeed, navController, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
