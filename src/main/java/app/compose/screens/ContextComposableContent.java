package app.compose.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableFunction0;
import functions.ComposableFunction2;
import items.ItemStatsCalculator;
import core.UnitValue;

/**
 * Recompose entry that replays one ItemStatsCalculator.calculate call with the arguments captured
 * when it was scheduled.
 */
public final class ContextComposableContent implements ComposableFunction2 {
    public final Context context;
    public final boolean enabled;
    public final ComposableFunction0 content;
    public final int changedFlags;

    public ContextComposableContent(Context context, boolean enabled, ComposableFunction0 content, int changed) {
        this.context = context;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in 1 sets the lowest changed bit, which Compose reads as a forced recomposition.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ItemStatsCalculator.calculate(context, enabled, content, composer, updatedChanged);
        return UnitValue.INSTANCE;
    }
}
