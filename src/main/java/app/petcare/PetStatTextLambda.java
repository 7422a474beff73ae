package app.petcare;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recompose callback for PetCareScreenKt.statBar
public final class PetStatTextLambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final float size;
    public final String duration;
    public final long name;

    /**
     * Order here is String, float, long, matching statBar's parameters; the field names do not
     * describe their types.
     */
    public PetStatTextLambda(String duration, float size, long name, int changed) {
        this.duration = duration;
        this.size = size;
        this.name = name;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 forces the restarted call to recompose rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PetCareScreenKt.statBar(duration, size, name, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
