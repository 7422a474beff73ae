/*
 * Zero-argument Kotlin function bound to a FairDetailActivity. invoke passes the activity to
 * onActivityAction when the index is 0, or to onActivityActionSecond for any other index, and
 * returns that method's result.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function0;

public final class FairDetailSupplier implements Function0 {
    public final int caseIndex;
    public final FairDetailActivity activity;

    public FairDetailSupplier(FairDetailActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return FairDetailActions.onActivityAction(activity);
            default:
                return FairDetailActions.onActivityActionSecond(activity);
        }
    }
}
