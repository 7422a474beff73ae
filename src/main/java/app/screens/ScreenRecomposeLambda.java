/*
 * Re-invokes one of two composables with the arguments captured at construction, serving as the
 * restart lambda a recompose scope calls. Kind 0 calls MainActivity.HomeScreen and kind 1 calls
 * capturedImagePreview. The fields target, param5 and param3 hold different types for each kind,
 * so the casts in invoke are valid only for the kind that the constructor set.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.camera.CameraScreenKt;

import fair.quest.fairquest.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenRecomposeLambda implements Function2 {
    // 0: home screen, 1: captured image preview
    public final int kind;
    public final Object target;
    public final Object param5;
    public final boolean param4;
    public final Object param3;
    public final int changed;

    public ScreenRecomposeLambda(MainActivity mainActivity, NavController navController, boolean z, CoroutineScope coroutineScope, int i) {
        this.kind = 0;
        this.target = mainActivity;
        this.param5 = navController;
        this.param4 = z;
        this.param3 = coroutineScope;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            // OR-ing 1 into the saved changed flags sets the force bit, so the callee recomposes
            // instead of skipping. updateChangedFlags then adjusts the remaining bits for a
            // restart.
            case 0:
                ((MainActivity) this.target).HomeScreen((NavHostController) this.param5, this.param4, (CoroutineScope) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CameraScreenKt.capturedImagePreview((File) this.target, (Function0) this.param5, (Function0) this.param3, this.param4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The second Function0 goes into param3 and the flag into param4, matching the positions
     * capturedImagePreview expects when invoke calls it.
     */
    public ScreenRecomposeLambda(File file, Function0 function0, Function0 function02, boolean z, int i) {
        this.kind = 1;
        this.target = file;
        this.param5 = function0;
        this.param3 = function02;
        this.param4 = z;
        this.changed = i;
    }
}
