package fair.quest.fairquest.fair_and_filters;

import androidx.compose.runtime.MutableState;

/**
 * Applies one change to the captured MutableState. caseIndex picks which: 0–2 detail, 3–5 state
 * results, 6–8 nearby feedback, and 9 and up month results.
 */
public final class StateSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState state;

    public StateSupplier(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Any value outside 0–10, negatives included, runs closeStateMenu rather than failing.
        switch (caseIndex) {
            case 0:
                return FairDetailActivity$onCreate$2.changeDetailState(state);
            case 1:
                return FairDetailActivity$onCreate$2.changeDetailStateSecond(state);
            case 2:
                return FairDetailActivity$onCreate$2.changeDetailStateThird(state);
            case 3:
                return FilterStateResultsActivity$onCreate$1$1.setStateTrue(state);
            case 4:
                return FilterStateResultsActivity$onCreate$1$1.setStateFalse(state);
            case 5:
                return FilterStateResultsActivity$onCreate$1$1.setStateFalseOnDismiss(state);
            case 6:
                return NearbyFairsActivity$onCreate$1$1.hideFeedbackFromDialog(state);
            case 7:
                return NearbyFairsActivity$onCreate$1$1.hideFeedbackFromSheet(state);
            case 8:
                return NearbyFairsActivity$onCreate$1$1$4.dismissFeedbackDialog(state);
            case 9:
                return FilterMonthResultsActivity.openStateMenu(state);
            case 10:
                return FilterMonthResultsActivity.openStateSelector(state);
            default:
                return FilterMonthResultsActivity.closeStateMenu(state);
        }
    }
}
