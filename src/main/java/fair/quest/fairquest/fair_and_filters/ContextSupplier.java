/*
 * Binds a Context to a zero-argument Kotlin function. invoke passes that context to one of ten
 * static actions on FilterStateResultsActions, NearbyBannerActions, FilterMonthResultsActivity or
 * NearbyFairsActivity, chosen by the index given at construction, and returns that action's
 * result.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function0;

import android.content.Context;

public final class ContextSupplier implements Function0 {
    public final int caseIndex;
    /**
     * Kept as the base Context type and passed to every target uncast, so no activity subtype is
     * required for this supplier.
     */
    public final Context context;

    public ContextSupplier(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Indexes 0-1 map to state-results actions, 2-4 to banner actions, 5-7 to month-results
        // actions and 8 to the first nearby action. 9 and any value outside 0-8 fall to the
        // default.
        switch (caseIndex) {
            case 0:
                return FilterStateResultsActions.onStateContextAction(context);
            case 1:
                return FilterStateResultsActions.onStateContextActionSecond(context);
            case 2:
                return NearbyBannerActions.onBannerContextAction(context);
            case 3:
                return NearbyBannerActions.onBannerContextActionSecond(context);
            case 4:
                return NearbyBannerActions.onBannerContextActionThird(context);
            case 5:
                return FilterMonthResultsActivity.onMonthContextAction(context);
            case 6:
                return FilterMonthResultsActivity.onMonthContextActionSecond(context);
            case 7:
                return FilterMonthResultsActivity.onMonthContextActionThird(context);
            case 8:
                return NearbyFairsActivity.onNearbyContextAction(context);
            default:
                return NearbyFairsActivity.onNearbyContextActionSecond(context);
        }
    }
}
