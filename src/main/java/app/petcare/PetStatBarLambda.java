package app.petcare;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recompose callback for PetCareScreenKt.statBarWithTicks
public final class PetStatBarLambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    /**
     * Constructor takes duration before size, but statBarWithTicks expects size first; keep the
     * two orders apart.
     */
    public final long size;
    public final float duration;

    public PetStatBarLambda(float duration, long size, int changed) {
        this.size = size;
        this.duration = duration;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 forces this restart to recompose rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float d = this.duration;
        PetCareScreenKt.statBarWithTicks(size, d, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
