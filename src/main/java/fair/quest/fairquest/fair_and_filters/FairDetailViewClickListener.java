/*
 * Click listener whose two constructors fix the case. One stores two TextViews for a text click;
 * the other stores a Fair and an ImageView for an image click. onClick casts the stored fields
 * back to those types and calls the matching FairDetailActivity handler.
 */
package fair.quest.fairquest.fair_and_filters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FairDetailViewClickListener extends Object implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Typed as Object because it holds a TextView in case 1 and a Fair in case 0.
     */
    public final Object first;
    public final View second;
    public final FairDetailActivity activity;

    public FairDetailViewClickListener(TextView first, TextView second,
                                FairDetailActivity activity) {
        // Set by the constructor rather than passed in, so a listener built from two TextViews
        // always takes the default branch.
        this.caseIndex = 1;
        this.first = first;
        this.second = second;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (caseIndex) {
            case 0:
                // Reachable only through the Fair/ImageView constructor, so these casts match what
                // that constructor stored.
                FairDetailActivity.onFairImageClick(this.activity, (Fair) this.first,
                        (ImageView) this.second, v);
                break;
            default:
                FairDetailActivity.onDetailTextClick(
                        (TextView) this.first, (TextView) this.second, this.activity, v);
                break;
        }
    }

    public FairDetailViewClickListener(FairDetailActivity activity, Fair fair, ImageView second) {
        this.caseIndex = 0;
        this.activity = activity;
        this.first = fair;
        this.second = second;
    }
}
