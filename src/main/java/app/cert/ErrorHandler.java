/*
 * Handler that reacts to message 1 by checking availability again with ClientVersion.code. For
 * results 1, 2, 3 and 9 it builds a resolution intent, wraps it in an activity PendingIntent when
 * one exists, and shows an error notification. Other results and other message codes do nothing.
 */
package app.cert;

import handlers.BaseHandler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

public final class ErrorHandler extends BaseHandler {
    public final ApiAvailability apiAvailability;
    public final Context appContext;

    public ErrorHandler(ApiAvailability instance, Context context) {
        // A Handler needs a looper, so when the constructing thread has none the main looper is
        // used instead.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.apiAvailability = instance;
        // The application context outlives any activity passed in, so the handler keeps only that.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 1 re-checks availability and posts a notification for result codes 1, 2, 3 and 9
        if (msg.what == 1) {
            int version = ClientVersion.code;
            ApiAvailability api = this.apiAvailability;
            Context context = this.appContext;
            int result = api.checkAvailability(context, version);
            int i = ServicesUtil.value;
            if (result == 1 || result == 2 || result == 3 || result == 9) {
                Intent errorIntent = api.getErrorResolutionIntent(result, context, "n");
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                PendingIntent pi = errorIntent == null ? null : PendingIntent.getActivity(context, 0, errorIntent, 201326592);
                // When no resolution intent is returned, null is still passed as the PendingIntent
                // and the notification is shown anyway.
                api.showErrorNotification(context, result, pi);
            }
        }
    }
}
