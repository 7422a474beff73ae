/*
 * Click handler that opens CheckInResultsActivity for the stored fair, or explains with a toast
 * why it cannot. The fair id is loaded synchronously first, then checkedIn and that id choose
 * between two toasts and the navigation.
 */
package app.checkin.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity;

import app.coroutine.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Navigate to the results of the checked-in fair
public final class CheckInNavigator implements Function0 {

    public final boolean checkedIn;

    public final Context context;

    public CheckInNavigator(Context context, boolean checkedIn) {
        this.checkedIn = checkedIn;
        this.context = context;
    }

    @Override
    public Object invoke() {
        Context context = this.context;
        // Blocks until the stored fair id has been read
        int fairId = ((Number) BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new CheckedInFairIdLoader(context, null))).intValue();
        // The id has already been read at this point, so the blocking load happens on every click,
        // even when the user is not checked in.
        if (!this.checkedIn) {
            Toast.makeText(context, "First check in to access quests!", Toast.LENGTH_SHORT).show();
        } else {
            // Here -1 marks a missing id, so a checked-in user gets a retry hint instead of the
            // results screen.
            if (fairId == -1) {
                Toast.makeText(context, "Missing fair ID. Try checking in again.", Toast.LENGTH_SHORT).show();
            } else {
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not an Activity;
                // the id travels as the FAIR_ID extra.
                context.startActivity(new Intent(context, CheckInResultsActivity.class).putExtra("FAIR_ID", fairId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        return Unit.INSTANCE;
    }
}
