/*
 * Wraps a Context and an index into a one-argument Kotlin function that passes its argument, cast
 * to an Exception or a List, to one of three static handlers along with that context.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import java.util.List;

public final class ContextResultHandler implements Function1 {
    public final int caseIndex;
    public final Context context;

    public ContextResultHandler(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts happen per case. Index 1 needs the context to be a FairDetailActivity, and any
        // index other than 0 or 1 needs a FilterMonthResultsActivity; otherwise the cast throws
        // ClassCastException at call time.
        switch (caseIndex) {
            case 0:
                return FilterStateResultsErrors.onStateFairsError(context,
                        (Exception) obj);
            case 1:
                return FairDetailActivity.onFairLoadError((FairDetailActivity) context,
                        (Exception) obj);
            default:
                return FilterMonthResultsActivity.onMonthFairsLoaded(
                        (FilterMonthResultsActivity) context, (List) obj);
        }
    }
}
