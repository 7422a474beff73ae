package fair.quest.fairquest.fair_and_filters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Actions of the state results screen: ContextSupplier (0-1), StateSupplier (3-5, the feedback
 * dialog flag) and ActivityDefaultsSupplier (4-7, the empty actions) run them.
 */
public final class FilterStateResultsActions {
    private FilterStateResultsActions() {}

    public static Object doNothing() { return Unit.INSTANCE; }
    public static Object doNothingSecond() { return Unit.INSTANCE; }
    public static Object doNothingThird() { return Unit.INSTANCE; }
    public static Object doNothingFourth() { return Unit.INSTANCE; }

    /** Home: the existing main screen. */
    public static Object onStateContextAction(Context context) {
        Intent intent = MainRoutesKt.mainScreenIntent(context, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }

    /** Back: closes the results screen. */
    public static Object onStateContextActionSecond(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        return Unit.INSTANCE;
    }

    /** Opens the feedback dialog. */
    @SuppressWarnings("unchecked")
    public static Object setStateTrue(MutableState state) {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /** Closes the feedback dialog. */
    @SuppressWarnings("unchecked")
    public static Object setStateFalse(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /** Closes the feedback dialog when it is dismissed. */
    @SuppressWarnings("unchecked")
    public static Object setStateFalseOnDismiss(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
