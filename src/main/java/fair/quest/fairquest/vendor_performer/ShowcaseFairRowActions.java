package fair.quest.fairquest.vendor_performer;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import fair.quest.fairquest.fair_and_filters.FairDetailActivity;
import kotlin.Unit;

/** A tap on a row of the showcase page's fairs (SummaryLambda case 1). */
public final class ShowcaseFairRowActions {
    private ShowcaseFairRowActions() {}

    /** Opens the page of the row's first fair; an empty row does nothing. */
    public static Object openFairDetailsIfAny(List entries, Context context) {
        if (!entries.isEmpty() && entries.get(0) instanceof ShowcaseFairEntry) {
            Intent intent = new Intent(context, FairDetailActivity.class);
            intent.putExtra("FAIR_ID", ((ShowcaseFairEntry) entries.get(0)).getFairId());
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
