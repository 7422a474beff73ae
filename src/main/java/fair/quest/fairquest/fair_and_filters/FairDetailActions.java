package fair.quest.fairquest.fair_and_filters;

import android.content.Intent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Actions of the fair detail screen's compose part (the feedback button and dialog in its footer):
 * FairDetailSupplier, StateSupplier (0-2) and ActivityDefaultsSupplier (0-3) run them.
 */
public final class FairDetailActions {
    private FairDetailActions() {}

    /** The default (empty) actions. */
    public static Object defaultDetailAction() { return Unit.INSTANCE; }
    public static Object defaultDetailActionSecond() { return Unit.INSTANCE; }
    public static Object defaultDetailActionThird() { return Unit.INSTANCE; }
    public static Object defaultDetailActionFourth() { return Unit.INSTANCE; }

    /** Back: closes the detail screen. */
    public static Object onActivityAction(FairDetailActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    /** Home: back to the main screen (the existing one, not a new one), closing the detail screen. */
    public static Object onActivityActionSecond(FairDetailActivity activity) {
        Intent intent = MainRoutesKt.mainScreenIntent(activity, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
        return Unit.INSTANCE;
    }

    /** Opens the feedback dialog. */
    @SuppressWarnings("unchecked")
    public static Object changeDetailState(MutableState state) {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /** Closes the feedback dialog (dismissed). */
    @SuppressWarnings("unchecked")
    public static Object changeDetailStateSecond(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /** Closes the feedback dialog (feedback sent). */
    @SuppressWarnings("unchecked")
    public static Object changeDetailStateThird(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
