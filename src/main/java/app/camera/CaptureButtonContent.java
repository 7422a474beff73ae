/*
 * Exposes the Capture button label as a Compose content function. It takes the row scope, the
 * composer and the changed flags, and forwards them to CaptureButtonLabel.
 */
package app.camera;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The camera screen's "Capture" button content (CameraComposables.cameraScreenLambda). */
final class CaptureButtonContent implements Function3 {
    /**
     * One shared instance; the private constructor prevents creating others.
     */
    public static final CaptureButtonContent INSTANCE = new CaptureButtonContent();

    private CaptureButtonContent() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The arguments arrive as Object. The flags come boxed as an Integer and are unboxed; an
        // argument of another type throws ClassCastException.
        CaptureButtonLabelKt.CaptureButtonLabel((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }
}
