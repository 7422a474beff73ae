/*
 * Composable lambda body that draws a TintedIcon from the stored vector and description, tinted
 * with IconHelpersKt.blackColor(). It brackets the drawing with trace events while tracing is on.
 */
package app.screens;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final ImageVector imageVector;
    public final String description;

    public IconComposable(ImageVector imageVector, String description) {
        this.imageVector = imageVector;
        this.description = description;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = ((Number) changed).intValue();

        // Skips only when the low two bits of changed equal 2 and the composer allows skipping: 6
        // has low bits 2 and may skip, while 7 or 1 always draw.
        if ((flags & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1826181518,
                    flags,
                    -1,
                    "fair.quest.fairquest.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:2300)"
                );
            }

            long color = IconHelpersKt.blackColor();
            // Passes 0 as the changed flags instead of the value received.
            IconHelpersKt.TintedIcon(imageVector, description, color, c, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
