/*
 * Click listener that captures a fair view holder and its Fair. Each click forwards the holder,
 * the fair and the clicked view to one of two static FairAdapter methods chosen by the stored
 * index.
 */
package fair.quest.fairquest.fair_and_filters;

import android.view.View;

public final class FairAdapterClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final FairAdapter.FairViewHolder viewHolder;
    public final Fair fair;

    public FairAdapterClickListener(FairAdapter.FairViewHolder viewHolder, Fair fair, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewHolder = viewHolder;
        this.fair = fair;
    }

    @Override
    public void onClick(View v) {
        // Index 0 calls onViewHolderClick; every other value, including negatives, calls
        // onBindClick.
        switch (caseIndex) {
            case 0:
                FairAdapter.onViewHolderClick(viewHolder, fair, v);
                break;
            default:
                FairAdapter.onBindClick(viewHolder, fair, v);
                break;
        }
    }
}
