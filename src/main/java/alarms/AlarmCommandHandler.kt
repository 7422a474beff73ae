package alarms

import android.content.Intent
import androidx.work.impl.model.WorkGenerationalId

/** WorkManager's CommandHandler.writeWorkGenerationalId (private there): the work id as extras. */
object AlarmCommandHandler {
    @JvmStatic
    fun writeWorkId(intent: Intent, id: WorkGenerationalId): Intent =
        intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId).putExtra("KEY_WORKSPEC_GENERATION", id.generation)
}
