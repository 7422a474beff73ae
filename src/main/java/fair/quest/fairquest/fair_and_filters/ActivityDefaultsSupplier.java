/*
 * Supplies a zero-argument Kotlin function that, on each invoke, forwards to one of twenty-one
 * static methods. The targets live on FairDetailActions, FilterStateResultsActions,
 * NearbyResultActions, NearbyBannerActions and FilterMonthResultsActivity. The index fixed at
 * construction picks the target, so one instance stands for one callback, and invoke returns
 * whatever that method returns.
 */
package fair.quest.fairquest.fair_and_filters;

public final class ActivityDefaultsSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Chosen once in the constructor and never reassigned, so each instance always calls the same
     * target.
     */
    public final int caseIndex;

    public ActivityDefaultsSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        // Indexes 0-3 go to FairDetailActions, 4-7 to FilterStateResultsActions, 8-12 to
        // NearbyResultActions, 13-17 to NearbyBannerActions and 18-19 to
        // FilterMonthResultsActivity. The order within a group does not follow the method names;
        // for example, 4 calls doNothingFourth.
        switch (caseIndex) {
            case 0:
                return FairDetailActions.defaultDetailAction();
            case 1:
                return FairDetailActions.defaultDetailActionSecond();
            case 2:
                return FairDetailActions.defaultDetailActionThird();
            case 3:
                return FairDetailActions.defaultDetailActionFourth();
            case 4:
                return FilterStateResultsActions.doNothingFourth();
            case 5:
                return FilterStateResultsActions.doNothingSecond();
            case 6:
                return FilterStateResultsActions.doNothing();
            case 7:
                return FilterStateResultsActions.doNothingThird();
            case 8:
                return NearbyResultActions.ignoreNearbyActionFour();
            case 9:
                return NearbyResultActions.ignoreNearbyAction();
            case 10:
                return NearbyResultActions.ignoreNearbyActionTwo();
            case 11:
                return NearbyResultActions.ignoreNearbyActionFive();
            case 12:
                return NearbyResultActions.ignoreNearbyActionThree();
            case 13:
                return NearbyBannerActions.ignoreBannerActionOne();
            case 14:
                return NearbyBannerActions.ignoreBannerActionThree();
            case 15:
                return NearbyBannerActions.ignoreBannerActionFour();
            case 16:
                return NearbyBannerActions.ignoreBannerActionFive();
            case 17:
                return NearbyBannerActions.ignoreBannerActionTwo();
            case 18:
                return FilterMonthResultsActivity.ignoreEvent();
            case 19:
                return FilterMonthResultsActivity.ignoreAction();
            // Catches 20 and every other unmatched value, negatives included, so an out-of-range
            // index calls doNothing rather than failing.
            default:
                return FilterMonthResultsActivity.doNothing();
        }
    }
}
