/*
 * Trailing-icon content for a password field. It reads the visibility state to pick an eye icon
 * and its description, remembers one StateToggleAction for that state, and shows the icon in an
 * IconButton whose click runs that action.
 */
package app.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.inventory.StateToggleAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PasswordVisibilityToggle implements Function2 {
    /**
     * Read during composition, so a change to it re-runs this content and swaps both the icon and
     * the description.
     */
    public final MutableState<Boolean> $passwordVisible$delegate;

    public PasswordVisibilityToggle(MutableState<Boolean> mutableState) {
        this.$passwordVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-488045163, i, -1, "fair.quest.fairquest.LoginScreen.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:2297)");
        }
        MutableState<Boolean> mutableState = this.$passwordVisible$delegate;
        // When visible, it shows the plain eye and "Hide password"; when hidden, the
        // struck-through eye and "Show password". The label names what a click will do.
        ImageVector visibility = mutableState.getValue().booleanValue() ? VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()) : VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault());
        String str = mutableState.getValue().booleanValue() ? "Hide password" : "Show password";
        composer.startReplaceableGroup(-1690421902);
        Object rememberedValue = composer.rememberedValue();
        Object obj = rememberedValue;
        // The action is built only on the first composition and reused after that; the state
        // object is not checked for change here.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            StateToggleAction toggleAction = new StateToggleAction(mutableState, 29);
            composer.updateRememberedValue(toggleAction);
            obj = toggleAction;
        }
        composer.endReplaceableGroup();
        // The icon content is a composable lambda made inside this composer and built from the
        // chosen icon and description.
        IconButtonKt.IconButton((Function0) obj, null, false, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -1826181518, true, new IconComposable(visibility, str)), composer, 196614, 30);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
