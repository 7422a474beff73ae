/*
 * Shared composable body that draws the calendar's back-arrow icon with the content description
 * "Previous Month".
 */
package app.fairs.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BackIconContent implements Function2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the change flags show no input change and the composer allows skipping, the
        // previous output is reused and nothing is drawn anew.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while composition tracing is on, and each start is
            // matched by the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1355908031, intValue, -1, "fair.quest.fairquest.ui.calendar.ComposableSingletons$CalendarScreenKt.lambda-1.<anonymous> (CalendarScreen.kt:105)");
            }
            CalendarPartsKt.calendarIcon(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), "Previous Month", composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
