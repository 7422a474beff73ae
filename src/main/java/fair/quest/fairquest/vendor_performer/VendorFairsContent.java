/*
 * Compose recomposition callback for a list of fair items. Variant 0 hands the items, stored flags
 * and incoming changed value to rerenderVendorPerformerFairsScreen and returns its result. Every
 * other variant calls AppScreens.RotatingHighlightedFairCard and returns Unit.
 */
package fair.quest.fairquest.vendor_performer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screens.AppScreens;

import java.util.List;

import kotlin.Unit;

public final class VendorFairsContent implements Function2 {
    public final int variant;

    public final List items;
    public final int flags;

    public VendorFairsContent(List list, int flags, int variant) {
        this.variant = variant;
        this.items = list;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        Integer num = (Integer) changedObj;
        switch (variant) {

            case 0: {
                int intValue = num.intValue();
                return VendorPerformerFairsKt.rerenderVendorPerformerFairsScreen(items, flags, composer, intValue);
            }
            case 1: {
                num.intValue();
                // Variants 1, 2 and any other value run the same code. It builds the changed value
                // from the stored flags with bit 0 set rather than from the incoming Integer; for
                // example, flags 4 becomes 5 before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppScreens.RotatingHighlightedFairCard(items, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppScreens.RotatingHighlightedFairCard(items, composer, changedFlags2);
                return Unit.INSTANCE;
            }

            default: {
                num.intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppScreens.RotatingHighlightedFairCard(items, composer, changedFlags3);
                return Unit.INSTANCE;
            }
        }
    }


}
