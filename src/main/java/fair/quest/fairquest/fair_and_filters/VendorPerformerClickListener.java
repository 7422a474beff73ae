/*
 * Click listener for a vendor or performer on the fair detail screen. On click it passes the
 * stored target, the FairDetailActivity and the clicked view to the vendor or performer handler.
 */
package fair.quest.fairquest.fair_and_filters;

import android.view.View;

import fair.quest.fairquest.vendor_performer.Performer;
import fair.quest.fairquest.vendor_performer.Vendor;

public final class VendorPerformerClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Holds a Vendor when the index is 0 and a Performer otherwise; a mismatch throws
     * ClassCastException on click.
     */
    public final Object target;
    public final FairDetailActivity activity;

    public VendorPerformerClickListener(Object target, FairDetailActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (caseIndex) {
            case 0:
                FairParticipantActions.onVendorClick((Vendor) target, activity, v);
                break;
            default:
                FairParticipantActions.onPerformerClick((Performer) target, activity, v);
                break;
        }
    }
}
