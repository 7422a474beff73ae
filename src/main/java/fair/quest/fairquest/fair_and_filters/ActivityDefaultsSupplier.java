package fair.quest.fairquest.fair_and_filters;

/**
 * Holds no captured state, so caseIndex alone picks one of 21 no-argument actions: 0–3 detail, 4–7
 * state results, 8–12 nearby fetch, 13–17 nearby banner, and 18 and up month results.
 */
public final class ActivityDefaultsSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;

    public ActivityDefaultsSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        // Index order does not follow the name suffixes (4 runs doNothingFourth, 6 runs
        // doNothing). Values of 20 and above, and negatives, all run
        // FilterMonthResultsActivity.doNothing.
        switch (caseIndex) {
            case 0:
                return FairDetailActivity$onCreate$2.defaultDetailAction();
            case 1:
                return FairDetailActivity$onCreate$2.defaultDetailActionSecond();
            case 2:
                return FairDetailActivity$onCreate$2.defaultDetailActionThird();
            case 3:
                return FairDetailActivity$onCreate$2.defaultDetailActionFourth();
            case 4:
                return FilterStateResultsActivity$onCreate$1$1.doNothingFourth();
            case 5:
                return FilterStateResultsActivity$onCreate$1$1.doNothingSecond();
            case 6:
                return FilterStateResultsActivity$onCreate$1$1.doNothing();
            case 7:
                return FilterStateResultsActivity$onCreate$1$1.doNothingThird();
            case 8:
                return NearbyFairsActivity$fetchNearbyFairs$1$1$1$1.ignoreNearbyActionFour();
            case 9:
                return NearbyFairsActivity$fetchNearbyFairs$1$1$1$1.ignoreNearbyAction();
            case 10:
                return NearbyFairsActivity$fetchNearbyFairs$1$1$1$1.ignoreNearbyActionTwo();
            case 11:
                return NearbyFairsActivity$fetchNearbyFairs$1$1$1$1.ignoreNearbyActionFive();
            case 12:
                return NearbyFairsActivity$fetchNearbyFairs$1$1$1$1.ignoreNearbyActionThree();
            case 13:
                return NearbyFairsActivity$onCreate$1$1$4.ignoreBannerActionOne();
            case 14:
                return NearbyFairsActivity$onCreate$1$1$4.ignoreBannerActionThree();
            case 15:
                return NearbyFairsActivity$onCreate$1$1$4.ignoreBannerActionFour();
            case 16:
                return NearbyFairsActivity$onCreate$1$1$4.ignoreBannerActionFive();
            case 17:
                return NearbyFairsActivity$onCreate$1$1$4.ignoreBannerActionTwo();
            case 18:
                return FilterMonthResultsActivity.ignoreEvent();
            case 19:
                return FilterMonthResultsActivity.ignoreAction();
            default:
                return FilterMonthResultsActivity.doNothing();
        }
    }
}
