/*
 * Runs one of four click actions chosen by action, reading and writing two shared Compose states
 * whose stored types depend on that action.
 */
package app.fairs.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.screens.ComposeLambdaHost
import app.screens.DataStorePreload
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import talvivo.MessageSender

// Shared click handler; what the first state holds depends on the action.
class FairActionHandler(
    private val context: Context,
    private val selectedFair: MutableState<Any?>,
    private val showDialog: MutableState<Boolean>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val intent = Intent(context, FairDetailActivity::class.java).apply {
                    // Action 0 needs a non-null Fair in the first state; its id goes to the detail
                    // screen as FAIR_ID, and a null makes !! throw.
                    putExtra("FAIR_ID", (selectedFair.value as Fair?)!!.id)
                }
                context.startActivity(intent)
                showDialog.value = false
            }
            1 -> {
                // Action 1 starts DataStorePreload on an IO coroutine without waiting for it, then
                // stores false and shows the dialog.
                CoroutineScope(Dispatchers.IO).launch(block = DataStorePreload(context, null))
                selectedFair.value = false
                ComposeLambdaHost.setStateValue(showDialog, true)
            }
            2 -> {
                // Action 2 reads the message text, sends it in the background and clears it at
                // once, before sending ends.
                val message = selectedFair.value as String
                CoroutineScope(Dispatchers.IO).launch(block = MessageSender(null, context, message))
                selectedFair.value = ""
                showDialog.value = false
            }
            else -> {
                // Other actions count taps in a Number: at 9, one tap makes 10, showing the dialog
                // and toast once, since open dialogs skip the check.
                selectedFair.value = (selectedFair.value as Number).toInt() + 1
                if ((selectedFair.value as Number).toInt() >= 10 && !showDialog.value) {
                    showDialog.value = true
                    Toast.makeText(context, "🚧 Dev Mode Activated", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
