/*
 * Recompose callback that draws TermsDialog or TermsButtonsRow again with the two stored
 * no-argument callbacks. It takes the changed flags from the value given at construction rather
 * than from invoke's argument.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda wrappers
public final class UpdateFlagsLambda implements Function2 {
    /**
     * Mode 0 draws TermsDialog and any other value draws TermsButtonsRow. Both receive first
     * and second in that order.
     */
    public final int mode;
    public final Function0 first;
    public final Function0 second;
    /**
     * Bit 0 is set before updateChangedFlags, so 0 becomes 1 and 2 becomes 3.
     */
    public final int changedFlags;

    public UpdateFlagsLambda(Function0 first, Function0 second, int changedFlags, int mode) {
        this.mode = mode;
        // first always fills the first parameter slot of both composables, so swapping the
        // constructor arguments swaps their roles in both.
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RotatingShowcaseCardKt.TermsDialog(first, second, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RotatingShowcaseCardKt.TermsButtonsRow(first, second, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
