/*
 * Content for a text button, chosen by kind. Kind 0 shows FairListItems.searchButtonContent, and
 * any other value shows OnboardingLabels.buttonContent; both use the same onClick.
 */
package app.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import onboarding.OnboardingLabels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SearchAndOnboardingButton implements Function2 {
    /**
     * 0 gives the search label; every other value gives the onboarding label.
     */
    public final int kind;
    /**
     * Passed to TextButton exactly as given, with no remembering, so each instance's own callback
     * is used.
     */
    public final Function0 onClick;

    public SearchAndOnboardingButton(Function0 onClick, int i) {
        this.kind = i;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the change mask equal 2 and skipping is allowed, the
                // previous output is kept.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1840537667, intValue, -1, "fair.quest.fairquest.SearchDialog.<anonymous> (MainActivity.kt:1919)");
                    }
                    // The label content is a shared static; only onClick differs between
                    // instances.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, FairListItems.searchButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // This branch repeats the skip check and has its own trace key and label, so each
                // kind appears separately in a trace.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(598684623, intValue2, -1, "fair.quest.fairquest.mainactivityscreen.OnboardingOverlay.<anonymous> (TutorialAndFeedbackUI.kt:64)");
                    }
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, OnboardingLabels.buttonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
