/*
 * Zero-argument Kotlin function that captures one Compose MutableState. invoke passes that state
 * to one of twelve static methods, picked by the index set at construction, and returns that
 * method's result.
 */
package fair.quest.fairquest.fair_and_filters;

import androidx.compose.runtime.MutableState;

public final class StateSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    /**
     * Held by reference, so any change the chosen method makes to it is seen by every other holder
     * of the same state.
     */
    public final androidx.compose.runtime.MutableState state;

    public StateSupplier(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Indexes 0-2 go to FairDetailActions, 3-5 to FilterStateResultsActions, 6-7 to
        // NearbyFeedbackActions, 8 to NearbyBannerActions and 9-10 to FilterMonthResultsActivity.
        // 11 or any other value calls closeStateMenu.
        switch (caseIndex) {
            case 0:
                return FairDetailActions.changeDetailState(state);
            case 1:
                return FairDetailActions.changeDetailStateSecond(state);
            case 2:
                return FairDetailActions.changeDetailStateThird(state);
            case 3:
                return FilterStateResultsActions.setStateTrue(state);
            case 4:
                return FilterStateResultsActions.setStateFalse(state);
            case 5:
                return FilterStateResultsActions.setStateFalseOnDismiss(state);
            case 6:
                return NearbyFeedbackActions.hideFeedbackFromDialog(state);
            case 7:
                return NearbyFeedbackActions.hideFeedbackFromSheet(state);
            case 8:
                return NearbyBannerActions.dismissFeedbackDialog(state);
            case 9:
                return FilterMonthResultsActivity.openStateMenu(state);
            case 10:
                return FilterMonthResultsActivity.openStateSelector(state);
            default:
                return FilterMonthResultsActivity.closeStateMenu(state);
        }
    }
}
