/*
 * A restart callback that recomposes the custom camera screen with the navigator, route name,
 * camera id and label captured at construction. It passes the saved changed bits, with bit 0 set,
 * through updateChangedFlags so the restarted call is forced.
 */
package app.camera;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

public final class ScreenContentLambda implements Function2 {
    public final int branch;
    public final NavController navigator;
    public final String routeName;
    public final int cameraId;
    public final String label;
    /**
     * These are the changed-parameter bits of the first call. They are reused on every restart.
     */
    public final int changedBits;

    public ScreenContentLambda(NavController navController, String routeName, int cameraId, String label, int changedBits, int branch) {
        this.branch = branch;
        navigator = navController;
        this.routeName = routeName;
        this.cameraId = cameraId;
        this.label = label;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        // Both branch values make the same customCameraScreen call.
        switch (branch) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changedInt).intValue();
                // Setting bit 0 marks the call as forced. For example, saved bits 4 become 5
                // before the flags are updated.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CameraScreenKt.customCameraScreen(
                        navigator, routeName, cameraId, label, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changedInt).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CameraScreenKt.customCameraScreen(
                        navigator, routeName, cameraId, label, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
