package app.petcare;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recompose callback for PetCareScreenKt.statBarWithTicks
public final class PetStatBarLambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    /**
     * Constructor takes value before color, but statBarWithTicks expects color first; keep the
     * two orders apart.
     */
    public final long color;
    public final float value;

    public PetStatBarLambda(float value, long color, int changed) {
        this.color = color;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 forces this restart to recompose rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PetCareScreenKt.statBarWithTicks(color, value, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
