package fair.quest.fairquest.fair_and_filters;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Actions of the nearby screen's "add your fair" banner: NearbyFairsResultHandler (0),
 * ContextSupplier (2-4), StateSupplier (8) and ActivityDefaultsSupplier (13-17, the empty
 * actions) run them.
 */
public final class NearbyBannerActions {
    private NearbyBannerActions() {}

    public static Object ignoreBannerActionOne() { return Unit.INSTANCE; }
    public static Object ignoreBannerActionTwo() { return Unit.INSTANCE; }
    public static Object ignoreBannerActionThree() { return Unit.INSTANCE; }
    public static Object ignoreBannerActionFour() { return Unit.INSTANCE; }
    public static Object ignoreBannerActionFive() { return Unit.INSTANCE; }

    /** "Don't see your fair? Add or update it": the update form for a fair not listed yet. */
    public static Object handleBannerContext(NearbyFairsActivity activity, Context context) {
        return onBannerContextAction(context);
    }

    /** The update form for a fair not listed yet. */
    public static Object onBannerContextAction(Context context) {
        NearbyFairsActivity.openFairUpdate(context, 0);
        return Unit.INSTANCE;
    }

    /** The calendar of bookmarked fairs. */
    public static Object onBannerContextActionSecond(Context context) {
        context.startActivity(MainRoutesKt.mainScreenIntent(context, "calendar"));
        return Unit.INSTANCE;
    }

    /** The list of all fairs. */
    public static Object onBannerContextActionThird(Context context) {
        context.startActivity(new Intent(context, FairListActivity.class));
        return Unit.INSTANCE;
    }

    /** Closes the feedback dialog and the request. */
    @SuppressWarnings("unchecked")
    public static Object dismissFeedbackDialog(MutableState state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
