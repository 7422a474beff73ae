/*
 * Composable body for a calendar text button. It builds a FairActionHandler from the context and
 * two states, remembers it across recompositions, and uses it as the click action of a TextButton.
 */
package app.fairs.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ButtonContent implements Function2 {
    public final Context context;
    public final MutableState selectedState;
    public final MutableState visibleState;

    public ButtonContent(Context context, MutableState mutableState, MutableState mutableState2) {
        this.context = context;
        this.selectedState = mutableState;
        this.visibleState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The whole body is skipped when no input changed and skipping is allowed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-653672467, intValue, -1, "fair.quest.fairquest.ui.calendar.CalendarScreen.<anonymous>.<anonymous>.<anonymous> (CalendarScreen.kt:210)");
            }
            composer.startReplaceableGroup(1016208138);
            // The handler is rebuilt on first composition or when a different context instance
            // arrives. Only the context is compared, so the states it holds are those passed when
            // it was last built.
            boolean changedInstance = composer.changedInstance(this.context);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FairActionHandler(this.context, this.selectedState, this.visibleState, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            // The replaceable group closes before TextButton is emitted, so the remembered slot
            // stays tied to this group.
            composer.endReplaceableGroup();
            // The label is the shared CalendarButtonLabels.actionLabel content.
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, CalendarButtonLabels.actionLabel, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
