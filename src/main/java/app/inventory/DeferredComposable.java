/*
 * Restart callback taking a Composer and a changed value, which calls one of five composables
 * again with the three captured objects. index picks the target, and each case casts text, param
 * and changed to the types that target needs. If the index and the argument types do not match,
 * the cast throws ClassCastException. Every case but 3 returns Unit.
 */
package app.inventory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import fair.quest.fairquest.fair_and_filters.Fair;
import fair.quest.fairquest.fair_and_filters.FilterMonthResultsActivity;
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import helpers.ActionRows;
import app.settings.UserInventory;

import java.util.List;

public final class DeferredComposable implements Function2 {
    public final int index;
    public final Object changed;
    public final Object param;
    public final Object text;
    public final int flags;

    /**
     * Fixes index 3 and stores activity, list and text so that case 3 reads them back as first,
     * second and label.
     */
    public DeferredComposable(FilterMonthResultsActivity activity, List list, String text, int flags) {
        this.index = 3;
        this.param = activity;
        this.changed = list;
        this.text = text;
        this.flags = flags;
    }

    /**
     * Arguments arrive as (text, param, changed) and are read in each case as label, first and
     * second.
     */
    public DeferredComposable(Object text, Object param, Object changed, int flags, int index) {
        this.index = index;
        this.text = text;
        this.param = param;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only case 3 uses the caller's changed value. The other cases rebuild theirs from flags.
        int changedArg = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        Object second = this.changed;
        Object first = this.param;
        Object label = this.text;
        switch (this.index) {
            case 0: {
                // Bit 0 is ORed in before updateChangedFlags, so for example flags 4 is passed in
                // as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InventoryScreenKt.EquipmentSlotLayout((String) label, (UserInventory) first, (Function1) second, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InventoryScreenKt.GearSlot((String) label, (Alignment) first, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActionRows.ActionRow((String) label, (Function0) first, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 3:
                // Unlike the other cases, this one passes the raw flags and the caller's changed
                // value, and returns renderScreenEntry's result instead of Unit.
                return FilterMonthResultsActivity.renderScreenEntry((FilterMonthResultsActivity) first, (List) second, (String) label, this.flags, composer, changedArg);
            default: {
                int stable = CheckInResultsActivity.stable;
                // Any index other than 0 to 3 lands here. label is the CheckInResultsActivity
                // receiver, and first and second are the two Fair arguments.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((CheckInResultsActivity) label).fairInfoContent((Fair) first, (Fair) second, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
