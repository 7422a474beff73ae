/*
 * Recompose callback that draws RotatingShowcaseCard again with the two lists, nav controller and
 * content lambda captured at construction. Both switch branches make the same call, so mode has no
 * effect on what is drawn.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

public final class ComposableDelegate implements Function2 {
    public final int mode;
    public final List list1;
    public final List list2;
    public final NavController navController;
    public final Function1 content;
    /**
     * invoke sets bit 0 of this value before passing it through updateChangedFlags, so 6 becomes 7
     * and 7 stays 7.
     */
    public final int changedFlags;

    public ComposableDelegate(List list1, List list2, NavController navController,
                             Function1 content, int changedFlags, int mode) {
        this.mode = mode;
        this.list1 = list1;
        this.list2 = list2;
        this.navController = navController;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RotatingShowcaseCardKt.RotatingShowcaseCard(list1, list2, navController, content, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RotatingShowcaseCardKt.RotatingShowcaseCard(list1, list2, navController, content, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
