package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableFunction0;
import functions.ComposableFunction2;
import core.UnitValue;

/**
 * Recompose entry that replays TopMenuBar with every captured callback in the same order.
 */
public final class FilterSectionComposable implements ComposableFunction2 {
    public final String title;
    public final ComposableFunction0 onSelectAll;
    public final ComposableFunction0 onSelectNone;
    public final ComposableFunction0 onApply;
    public final ComposableFunction0 onReset;
    public final ComposableFunction0 onClose;
    public final ComposableFunction0 onRetry;
    public final ComposableFunction0 onExtra;
    public final int changedFlags;
    public final int extraFlags;

    public FilterSectionComposable(String title, ComposableFunction0 onSelectAll, ComposableFunction0 onSelectNone,
                             ComposableFunction0 onApply, ComposableFunction0 onReset, ComposableFunction0 onClose,
                             ComposableFunction0 onRetry, ComposableFunction0 onExtra, int changedFlags, int extraFlags) {
        this.title = title;
        this.onSelectAll = onSelectAll;
        this.onSelectNone = onSelectNone;
        this.onApply = onApply;
        this.onReset = onReset;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onExtra = onExtra;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first flags word gets the forced bit; extraFlags is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TopMenuBarKt.TopMenuBar(title, onSelectAll, onSelectNone, onApply, onReset, onClose, onRetry, onExtra, composer, updatedChanged, extraFlags);
        return UnitValue.INSTANCE;
    }
}
