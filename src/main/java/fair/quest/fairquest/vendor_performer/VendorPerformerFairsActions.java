package fair.quest.fairquest.vendor_performer;

import android.content.Context;
import android.content.Intent;

import fair.quest.fairquest.fair_and_filters.FairDetailActivity;
import kotlin.Unit;

/**
 * Actions of the vendor/performer fairs list: its top bar's (empty) actions (ConstantSupplier
 * 0-5) and opening a fair (SummaryLambda).
 */
public final class VendorPerformerFairsActions {
    private VendorPerformerFairsActions() {}

    public static Object noOpActionOne() { return Unit.INSTANCE; }
    public static Object noOpActionTwo() { return Unit.INSTANCE; }
    public static Object noOpActionThree() { return Unit.INSTANCE; }
    public static Object noOpActionFour() { return Unit.INSTANCE; }
    public static Object noOpActionFive() { return Unit.INSTANCE; }
    public static Object noOpActionSix() { return Unit.INSTANCE; }

    /** The fair's page (FairDetailActivity with FAIR_ID). */
    public static Object openFairDetail(Context context, FairSummary fair) {
        Intent intent = new Intent(context, FairDetailActivity.class);
        intent.putExtra("FAIR_ID", fair.getId());
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
