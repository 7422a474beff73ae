/*
 * Zero-argument Kotlin function bound to a NearbyFairsActivity. invoke hands the activity to
 * onNearbyActivityAction when the index is 0 and to onNearbyActivityActionSecond for every other
 * index, returning the result.
 */
package fair.quest.fairquest.fair_and_filters;

public final class NearbyFairsSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final NearbyFairsActivity activity;

    public NearbyFairsSupplier(NearbyFairsActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return NearbyResultActions.onNearbyActivityAction(activity);
            default:
                return NearbyResultActions.onNearbyActivityActionSecond(activity);
        }
    }
}
