/*
 * Captures a FairDetailActivity, the views of its fair detail screen and an int flags value. It
 * then acts as a one-argument Kotlin function that receives a loaded Fair and hands it, with all
 * the captured views, to FairDetailActivity.onFairLoaded. The views are stored at construction, so
 * they must be the ones the activity is showing when the result arrives. The binder holds no other
 * state and never changes its fields.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FairDetailBinder implements Function1 {
    public final FairDetailActivity activity;
    public final TextView titleView;
    public final TextView locationView;
    public final TextView dateView;
    public final Button button;
    public final ImageView logoView;
    public final TextView statusView;
    public final LinearLayout detailsLayout;
    public final View divider;
    /**
     * Passed through unchanged to onFairLoaded, which gives it its meaning; nothing here reads it.
     */
    public final int flags;
    public final ImageView imageView;
    public final LinearLayout contactLayout;
    public final LinearLayout footerLayout;

    public FairDetailBinder(FairDetailActivity activity, TextView titleView, TextView locationView, TextView dateView, Button button, ImageView logoView, TextView statusView, LinearLayout detailsLayout, View divider, int flags, ImageView imageView, LinearLayout contactLayout, LinearLayout footerLayout) {
        this.activity = activity;
        this.titleView = titleView;
        this.locationView = locationView;
        this.dateView = dateView;
        this.button = button;
        this.logoView = logoView;
        this.statusView = statusView;
        this.detailsLayout = detailsLayout;
        this.divider = divider;
        this.flags = flags;
        this.imageView = imageView;
        this.contactLayout = contactLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument order differs from the constructor's: the title view comes first, the Fair
        // second and the activity sixth. Any edit here must follow onFairLoaded's parameter list,
        // not the constructor's. The argument must be a Fair or the cast throws.
        return FairDetailActivity.onFairLoaded(this.titleView, (Fair) obj,
                this.locationView, this.dateView, this.button, this.activity, this.logoView,
                this.statusView, this.detailsLayout, this.divider, this.flags, this.imageView,
                this.contactLayout, this.footerLayout);
    }
}
