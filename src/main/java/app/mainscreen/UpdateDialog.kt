package app.mainscreen

import android.app.AlertDialog
import app.screens.ExitDialogListener
import fair.quest.fairquest.MainActivity

/** The forced-update dialog: it cannot be dismissed; Update opens the store page, Exit closes. */
object UpdateDialog {
    fun showForceUpdate(activity: MainActivity) {
        AlertDialog.Builder(activity)
            .setTitle("Update Required")
            .setMessage("A new version of FairQuest is available. Please update to continue.")
            .setCancelable(false)
            .setPositiveButton("Update", ExitDialogListener(activity, 2))
            .setNegativeButton("Exit", ExitDialogListener(activity, 1))
            .show()
    }
}
