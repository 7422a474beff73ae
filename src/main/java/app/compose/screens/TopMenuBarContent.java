/*
 * Keeps the title, seven callbacks and two changed words of one TopMenuBar call so the composition
 * can rerun it. The constructor stores them as final fields. invoke passes them back with the
 * Composer that the rerun supplies.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Recompose entry that replays TopMenuBar with every captured callback in the same order.
 */
public final class TopMenuBarContent implements Function2 {
    public final String title;
    public final Function0 onSelectAll;
    public final Function0 onSelectNone;
    public final Function0 onApply;
    public final Function0 onReset;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function0 onExtra;
    public final int changedFlags;
    /**
     * This is a second flags word for TopMenuBar. Nothing in this class reads or alters it apart
     * from the call in invoke.
     */
    public final int extraFlags;

    public TopMenuBarContent(String title, Function0 onSelectAll, Function0 onSelectNone,
                             Function0 onApply, Function0 onReset, Function0 onClose,
                             Function0 onRetry, Function0 onExtra, int changedFlags, int extraFlags) {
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

    /**
     * getClass acts only as a null check on the rerun's changed argument. A null throws
     * NullPointerException, and any non-Integer throws ClassCastException, before TopMenuBar is
     * called.
     */
    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first flags word gets the forced bit; extraFlags is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The arguments go out in constructor order, then the composer, then the forced first
        // word, then extraFlags. Swapping two callbacks here would wire a button to the wrong
        // action without any error.
        TopMenuBarKt.TopMenuBar(title, onSelectAll, onSelectNone, onApply, onReset, onClose, onRetry, onExtra, composer, updatedChanged, extraFlags);
        return Unit.INSTANCE;
    }
}
