/*
 * Lets Compose run statBar again with the captured label, value and color. Each invoke derives a
 * fresh changed mask from the stored one and passes it along with the composer.
 */
package app.petcare;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recompose callback for PetCareScreenKt.statBar
public final class PetStatTextLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The mask from the first statBar call; it is kept so each re-run can derive its own mask from
     * it.
     */
    public final int changed;
    public final float value;
    public final String label;
    public final long color;

    /**
     * Order here is String, float, long, matching statBar's parameters: label, value and the
     * packed color.
     */
    public PetStatTextLambda(String label, float value, long color, int changed) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting the lowest bit and passing the mask through updateChangedFlags gives the re-run
        // statBar call its mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PetCareScreenKt.statBar(label, value, color, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
