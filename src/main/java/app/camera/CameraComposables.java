/*
 * Holds two static composable lambdas, each built once at class load with a fixed key and tracking
 * off. One wraps the capture-button content and the other wraps the retake-button content.
 */
package app.camera;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CameraComposables {

    public static final ComposableLambda cameraScreenLambda = ComposableLambdaKt.composableLambdaInstance(
            -348228107, false, CaptureButtonContent.INSTANCE
    );

    public static final ComposableLambda cameraPreviewLambda = ComposableLambdaKt.composableLambdaInstance(
            -1205294073, false, RetakeButtonContent.INSTANCE
    );
}
