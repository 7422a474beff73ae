/*
 * A disposable-effect result that unbinds the cameras for the stored context when the owning
 * effect leaves the composition.
 */
package app.camera;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;

public final class CameraProviderDisposer implements DisposableEffectResult {
    public final Context context;

    public CameraProviderDisposer(Context context) {
        this.context = context;
    }

    @Override
    public final void dispose() {
        RetakeButtonLabelKt.unbindCameras(context);
    }
}
