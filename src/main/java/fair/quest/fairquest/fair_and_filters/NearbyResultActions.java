package fair.quest.fairquest.fair_and_filters;

import kotlin.Unit;

/**
 * Actions of the nearby screen's result area: NearbyFairsSupplier (try again) and
 * ActivityDefaultsSupplier (8-12, the empty actions) run them.
 */
public final class NearbyResultActions {
    private NearbyResultActions() {}

    public static Object ignoreNearbyAction() { return Unit.INSTANCE; }
    public static Object ignoreNearbyActionTwo() { return Unit.INSTANCE; }
    public static Object ignoreNearbyActionThree() { return Unit.INSTANCE; }
    public static Object ignoreNearbyActionFour() { return Unit.INSTANCE; }
    public static Object ignoreNearbyActionFive() { return Unit.INSTANCE; }

    /** Try again: reads the location and the fairs anew. */
    public static Object onNearbyActivityAction(NearbyFairsActivity activity) {
        activity.findLocation();
        return Unit.INSTANCE;
    }

    /** Adds a fair that is not listed yet. */
    public static Object onNearbyActivityActionSecond(NearbyFairsActivity activity) {
        NearbyFairsActivity.openFairUpdate(activity, 0);
        return Unit.INSTANCE;
    }
}
