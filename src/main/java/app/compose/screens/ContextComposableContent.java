/*
 * Restarts a composable by calling ItemStatsCalculator.calculate again with the context, enabled
 * flag and content callback captured when the scope was created.
 */
package app.compose.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import items.ItemStatsCalculator;
import kotlin.Unit;

public final class ContextComposableContent implements Function2 {
    public final Context context;
    public final boolean enabled;
    public final Function0 content;
    public final int changedFlags;

    public ContextComposableContent(Context context, boolean enabled, Function0 content, int changed) {
        this.context = context;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags before RecomposeScopeImplKt.updateChangedFlags
        // adjusts them for the call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ItemStatsCalculator.calculate(context, enabled, content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
