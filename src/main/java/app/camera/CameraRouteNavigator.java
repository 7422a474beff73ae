package app.camera;

import common.UnitValue;

import functions.ArenaPlayerListScopeContent;

import nav.ReviveClickListener;

import app.screens.UiCallbackHandler;

/**
 * Pops the back stack to the camera screen route built from the three captured values.
 */
public final class CameraRouteNavigator implements ArenaPlayerListScopeContent {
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
        ((ReviveClickListener) obj).popUpTo(
                "custom_camera_screen/" + cameraName + "/" + index + "/" + suffix,
                new UiCallbackHandler(15));
        return UnitValue.INSTANCE;
    }
}
