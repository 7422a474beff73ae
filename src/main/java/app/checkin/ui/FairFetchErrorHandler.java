/*
 * Error callback for the fair-list fetch: it takes the failure as its single argument, reports it
 * with a short toast and returns Unit.
 */
package app.checkin.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shows a toast when the fair list could not be fetched
public final class FairFetchErrorHandler implements Function1 {

    public final int kind;

    public final Context context;

    public FairFetchErrorHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object e) {
        // The cast throws ClassCastException for anything other than an Exception; the exception's
        // details are never shown to the user.
        Exception exception = (Exception) e;
        switch (kind) {
            case 0:
                Toast.makeText(context, "\u274c Failed to fetch fair list.", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                Toast.makeText(context, "\u274c Failed to fetch fair list.", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
