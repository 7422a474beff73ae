package fair.quest.fairquest.fair_and_filters;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** Hides the nearby screen's feedback dialog or its feedback request (StateSupplier 6 and 7). */
public final class NearbyFeedbackActions {
    private NearbyFeedbackActions() {}

    @SuppressWarnings("unchecked")
    public static Object hideFeedbackFromDialog(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static Object hideFeedbackFromSheet(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
