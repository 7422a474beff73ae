/*
 * Zero-argument callback that pairs a Context with one payload. On invoke, variant 0 passes the
 * payload as a String to ShowcaseCardActions.openUrl, variant 1 passes it as a List to
 * openFairDetailsIfAny, and any other value passes it as a FairSummary to openFairDetail.
 */
package fair.quest.fairquest.vendor_performer;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import java.util.List;

public final class SummaryLambda implements Function0 {
    public final int variant;

    public final Context context;
    public final Object summary;

    /**
     * This constructor fixes variant 2, so the payload is always a FairSummary.
     */
    public SummaryLambda(Context context, FairSummary fairSummary) {
        this.variant = 2;
        this.context = context;
        this.summary = fairSummary;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {

            case 0: {
                String uri = (String) this.summary;
                return ShowcaseCardActions.openUrl(this.context, uri);
            }
            case 1: {
                List list = (List) this.summary;
                return ShowcaseFairRowActions.openFairDetailsIfAny(list, this.context);
            }

            default: {
                FairSummary fair = (FairSummary) this.summary;
                return VendorPerformerFairsActions.openFairDetail(this.context, fair);
            }
        }
    }

    public SummaryLambda(Object obj, Context context, int variant) {
        this.variant = variant;
        this.summary = obj;
        this.context = context;
    }


}
