/*
 * Recompose callback that picks one of five composables by mode and calls it with the two stored
 * objects, cast to the types that composable takes: 0 SearchDialog, 1 FairDetailContent on a
 * CheckInResultsActivity, 2 petActionButton, 3 PetSelectionScreen, and any other value
 * TombstoneScreen. invoke never reads its changed argument. Every case passes the stored flags,
 * with bit 0 set, through updateChangedFlags.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fair.quest.fairquest.fair_and_filters.Fair;
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity;
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel;

import app.progress.UserProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import app.petcare.PetCareScreenKt;
import app.petcare.PetSelectionScreenKt;
import app.petcare.TombstoneScreenKt;

public final class ComposableDispatcher implements Function2 {
    // Selects which composable is invoked with the two stored arguments
    public final int mode;
    /**
     * Its type depends on mode, for example UserProgress for mode 3 and NavController for mode 4.
     * A mismatch fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;

    public ComposableDispatcher(Object first, Object second, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.changedFlags = flags;
    }

    public final int changedFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        Composer c = (Composer) composer;
        switch (mode) {
            case 0: {
                // Bit 0 is set first, so stored flags of 4 reach updateChangedFlags as 5.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RotatingShowcaseCardKt.SearchDialog((Function0) first, (Function1) second, c, flags);
                return unit;
            }
            case 1: {
                int stable = CheckInResultsActivity.STABLE;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CheckInResultsActivity) first).FairDetailContent((Fair) second, c, flags);
                return unit;
            }
            case 2: {
                String label = (String) second;
                Function0 action = (Function0) first;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PetCareScreenKt.petActionButton(label, action, c, flags);
                return unit;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PetSelectionScreenKt.PetSelectionScreen((UserProgress) first, (NavController) second, c, flags);
                return unit;
            }
            // Catches mode 4 and every value outside 0 to 3, so mode 9 also draws TombstoneScreen.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TombstoneScreenKt.TombstoneScreen((NavController) first, (PetCareViewModel) second, c, flags);
                return unit;
            }
        }
    }

    /**
     * Takes label before action but stores action in first and label in second, which are the
     * slots case 2 reads them from.
     */
    public ComposableDispatcher(String label, Function0 action, int flags) {
        this.mode = 2;
        this.second = label;
        this.first = action;
        this.changedFlags = flags;
    }
}
