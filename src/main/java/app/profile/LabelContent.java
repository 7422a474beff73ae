package app.profile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A button's fixed text label as a composable content block (RowScope, Composer, changed), the
 * shape ComposableLambda holders expect of their block.
 */
public final class LabelContent implements Function3<Object, Object, Object, Object> {
    private final String label;

    public LabelContent(String label) {
        this.label = label;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        TextLambdaText.show(label, 0L, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
