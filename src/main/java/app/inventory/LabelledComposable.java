/*
 * Restart callback that calls a stat composable again with its captured label and number. Index 0
 * calls StatText, and any other index calls ItemShopScreenKt.StatLine. Both get
 * updateChangedFlags(changed | 1).
 */
package app.inventory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shop.ItemShopScreenKt;

public final class LabelledComposable implements Function2 {
    public final int index;
    public final String label;
    public final int param;
    public final int changed;

    /**
     * Arguments come in the order (param, changed, index, label), which differs from the order of
     * the fields.
     */
    public LabelledComposable(int param, int changed, int index, String label) {
        this.index = index;
        this.label = label;
        this.param = param;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (index) {
            case 0:
                InventoryScreenKt.StatText(this.label, this.param, composer, flags);
                return unit;
            default:
                ItemShopScreenKt.StatLine(this.label, this.param, composer, flags);
                return unit;
        }
    }
}
