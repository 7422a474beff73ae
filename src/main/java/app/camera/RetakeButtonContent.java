/*
 * Exposes the Retake button label as a Compose content function. It takes the row scope, the
 * composer and the changed flags, and forwards them to RetakeButtonLabel.
 */
package app.camera;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The photo preview's "Retake" button content (CameraComposables.cameraPreviewLambda). */
final class RetakeButtonContent implements Function3 {
    /**
     * One shared instance; the private constructor prevents creating others.
     */
    public static final RetakeButtonContent INSTANCE = new RetakeButtonContent();

    private RetakeButtonContent() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The arguments arrive as Object. The flags come boxed as an Integer and are unboxed;
        // other types throw ClassCastException.
        RetakeButtonLabelKt.RetakeButtonLabel((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }
}
