/*
 * Click listener that binds a Fair and its FairDetailActivity. On click it forwards both, plus the
 * clicked view, to one of four FairDetailActivity handlers selected by the stored index.
 */
package fair.quest.fairquest.fair_and_filters;

import android.view.View;

public final class FairDetailClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Fair fair;
    public final FairDetailActivity activity;

    public FairDetailClickListener(Fair fair, FairDetailActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fair = fair;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0, 1 and 2 pick the primary, secondary and tertiary handlers; 3 and any other
        // value reach handleFairActionExtra.
        switch (caseIndex) {
            case 0:
                FairDetailActivity.handleFairActionPrimary(fair, activity, v);
                break;
            case 1:
                FairDetailActivity.handleFairActionSecondary(fair, activity, v);
                break;
            case 2:
                FairDetailActivity.handleFairActionTertiary(fair, activity, v);
                break;
            default:
                FairDetailActivity.handleFairActionExtra(fair, activity, v);
                break;
        }
    }
}
