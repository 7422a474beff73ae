/*
 * A navigation-options callback that pops the back stack up to the custom camera route built from
 * the stored name, index and suffix. Further pop options come from a UiCallbackHandler created
 * with code 15. For example, name cam, index 2 and suffix x give the route
 * custom_camera_screen/cam/2/x.
 */
package app.camera;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavOptionsBuilder;

import app.screens.UiCallbackHandler;

public final class CameraRouteNavigator implements Function1 {
    public final String cameraName;
    public final int index;
    public final String suffix;

    public CameraRouteNavigator(String cameraName, int index, String suffix) {
        this.cameraName = cameraName;
        this.index = index;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke(Object obj) {
        ((NavOptionsBuilder) obj).popUpTo(
                "custom_camera_screen/" + cameraName + "/" + index + "/" + suffix,
                new UiCallbackHandler(15));
        return Unit.INSTANCE;
    }
}
