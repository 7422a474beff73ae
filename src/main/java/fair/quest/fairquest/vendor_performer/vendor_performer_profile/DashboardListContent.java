/*
 * Bridges the list-builder dispatch to dashboardItems, passing the profile and fairs states and
 * the lazy list scope through unchanged and returning Unit as the call's result.
 */
package fair.quest.fairquest.vendor_performer.vendor_performer_profile;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** The dashboard's list content (ProfileListBuilder case 0). */
public final class DashboardListContent {
    private DashboardListContent() {}

    public static Object addLazyColumnItems(MutableState profile, MutableState fairs, LazyListScope scope) {
        VendorPerformerProfileScreenKt.dashboardItems(profile, fairs, scope);
        return Unit.INSTANCE;
    }
}
