/*
 * One-argument Kotlin function bound to a NearbyFairsActivity. It routes its argument, cast per
 * index to a Context, a Location, a List or an Exception, to the matching banner or nearby-fairs
 * handler along with the activity.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.location.Location;

import java.util.List;

public final class NearbyFairsResultHandler implements Function1 {
    public final int caseIndex;
    public final NearbyFairsActivity activity;

    public NearbyFairsResultHandler(NearbyFairsActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // Index 0 handles a banner context, 1 a received location and 2 the loaded fairs; 3 or any
        // other value goes to the error handler. An argument of the wrong type throws
        // ClassCastException.
        switch (caseIndex) {
            case 0:
                return NearbyBannerActions.handleBannerContext(activity, (Context) obj);
            case 1:
                return NearbyFairsActivity.onLocationReceived(activity, (Location) obj);
            case 2:
                return NearbyFairsActivity.onNearbyFairsLoaded(activity, (List) obj);
            default:
                return NearbyFairsActivity.onNearbyFairsError(activity, (Exception) obj);
        }
    }
}
