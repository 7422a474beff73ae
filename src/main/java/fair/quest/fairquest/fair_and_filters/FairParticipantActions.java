package fair.quest.fairquest.fair_and_filters;

import android.util.Log;
import android.view.View;

import fair.quest.fairquest.vendor_performer.Performer;
import fair.quest.fairquest.vendor_performer.ShowcaseSelectionHolder;
import fair.quest.fairquest.vendor_performer.Vendor;
import kotlin.Unit;

/**
 * Taps on the fair's vendors and performers (VendorPerformerClickListener) and the participants
 * fetch error (ErrorHandler 0). A tap selects the entry in ShowcaseSelectionHolder and opens its
 * showcase page.
 */
public final class FairParticipantActions {
    private FairParticipantActions() {}

    public static void onVendorClick(Vendor vendor, FairDetailActivity activity, View view) {
        ShowcaseSelectionHolder.INSTANCE.setSelectedVendor(vendor);
        ShowcaseSelectionHolder.INSTANCE.setSelectedPerformer(null);
        activity.openShowcaseDetail();
    }

    public static void onPerformerClick(Performer performer, FairDetailActivity activity, View view) {
        ShowcaseSelectionHolder.INSTANCE.setSelectedVendor(null);
        ShowcaseSelectionHolder.INSTANCE.setSelectedPerformer(performer);
        activity.openShowcaseDetail();
    }

    /** The participants stay hidden; the fair itself is still shown. */
    public static Object onParticipantsError(Throwable error) {
        Log.e("FairDetailActivity", "Could not load the fair's vendors and performers", error);
        return Unit.INSTANCE;
    }
}
