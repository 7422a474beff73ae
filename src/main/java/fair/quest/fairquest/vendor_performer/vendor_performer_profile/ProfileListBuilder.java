/*
 * LazyListScope builder callback: invoke casts its argument to LazyListScope and, together with
 * the stored MutableState, either adds dashboard items through addLazyColumnItems or builds an
 * application list through buildApplicationList, returning that call's result.
 */
package fair.quest.fairquest.vendor_performer.vendor_performer_profile;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavController;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

/**
 * The type of extra depends on variant: 0 expects a second MutableState, and any other value an
 * NavController.
 */
public final class ProfileListBuilder implements Function1 {
    public final int variant;

    public final MutableState state;
    public final Object extra;

    public ProfileListBuilder(MutableState mutableState, Object obj, int variant) {
        this.variant = variant;
        this.state = mutableState;
        this.extra = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {

            case 0: {
                LazyListScope lazyListScope = (LazyListScope) obj;
                return DashboardListContent.addLazyColumnItems(this.state, (MutableState) this.extra, lazyListScope);
            }
            // Every variant other than 0 takes this path, so a wrong extra type shows up as a
            // ClassCastException only when invoke runs.
            default: {
                NavController navController = (NavController) this.extra;
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                return VendorPerformerSelectionScreenKt.buildApplicationList(this.state, navController, lazyListScope2);
            }
        }
    }


}
