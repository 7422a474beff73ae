/*
 * Logs the failed fair fetch with its stack trace and shows a short toast, then returns
 * Unit.INSTANCE so it can act as a Kotlin function result.
 */
package fair.quest.fairquest.fair_and_filters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import kotlin.Unit;

/** The state results screen's fetch error (ContextResultHandler case 0). */
public final class FilterStateResultsErrors {
    private FilterStateResultsErrors() {}

    public static Object onStateFairsError(Context context, Exception error) {
        Log.e("FilterStateResults", "Loading the fairs failed", error);
        Toast.makeText(context, "Could not load the fairs", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
