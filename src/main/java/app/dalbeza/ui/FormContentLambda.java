/*
 * Replays either the tap duel or the rock-paper-scissors duel composable, choosing by kind, with a
 * label, a description and a content lambda captured at construction.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormContentLambda implements Function2 {

    public final int kind;
    public final String label;
    public final String description;
    public final Function2 content;
    public final int flags;

    /**
     * kind comes last here, unlike the field order; 0 selects TapDuel and any other value selects
     * RockPaperScissorsDuel.
     */
    public FormContentLambda(String label, String description, Function2 composable, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.description = description;
        this.content = composable;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // On both branches, the stored flags are sent again through updateChangedFlags
                // with the low bit forced on.
                int tapDuelFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DalbeZaDuelScreenKt.TapDuel(this.label, this.description, this.content, composer, tapDuelFlags);
                break;
            default:
                int rpsDuelFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DalbeZaDuelScreenKt.RockPaperScissorsDuel(this.label, this.description, this.content, composer, rpsDuelFlags);
        }

        Unit result = Unit.INSTANCE;
        return result;
    }
}
