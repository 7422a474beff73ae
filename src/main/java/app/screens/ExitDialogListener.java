/*
 * Click handler for a dialog button that closes the MainActivity it holds, and first opens a store
 * page in a viewer app when mode asks for it.
 */
package app.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import fair.quest.fairquest.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    // 0 and 1 only close the activity, any other value opens the store page first
    public final int mode;
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                int stable = MainActivity.STABLE;
                activity.finish();
                return;
            }
            case 1:
                activity.finish();
                return;
            default:
                // The view intent is started before finish, so the store page opens as the
                // activity closes.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                activity.finish();
                return;
        }
    }
}
