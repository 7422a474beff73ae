/*
 * Shared composable body with no UI content. It either skips its group when Compose allows, or
 * emits only the trace start and end markers. Its trace key 1297721778 is the same key used by
 * InventoryScreenComposables.
 */
package app.inventory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InventoryScreenLambda implements Function2 {
    public static final InventoryScreenLambda instance = new InventoryScreenLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 6 gives 6 & 3 = 2, while changed 1 always runs the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1297721778, changed, -1, "fair.quest.fairquest.profile_character.userplayerinfo.ComposableSingletons$InvetoryScreenKt.lambda-1.<anonymous> (InvetoryScreen.kt:127)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
