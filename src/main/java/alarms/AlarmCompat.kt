package alarms

import android.app.AlarmManager
import android.app.PendingIntent

/** Exact alarms (WorkManager's Alarms.Api19Impl, which is not public). */
object AlarmCompat {
    @JvmStatic
    fun setExact(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent?) {
        alarmManager.setExact(type, triggerAtMillis, requireNotNull(operation))
    }
}
