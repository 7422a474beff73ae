/*
 * Schedules and cancels exact wake-up alarms that send an ACTION_DELAY_MET intent to
 * SystemAlarmService for one generational work id. scheduleAlarm first looks up a stored system id
 * for that work id. If one exists, it cancels the old alarm and sets a new one under the same id.
 * If not, it draws a fresh id inside a database transaction and saves it before setting the alarm.
 * The system id is also the PendingIntent request code, so cancelAlarm only matches when it is
 * given the same work id and alarm id that scheduling used.
 */
package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId
import transactions.DatabaseTask
import androidx.work.Logger

/**
 * Creates and cancels pending intent alarms using the AlarmManager service.
 */
object DelayedWorkAlarms {
    const val NO_ALARM = 0
    init {
        Logger.tagWithPrefix("Alarms")
    }

    @JvmStatic
    fun scheduleAlarm(
        context: Context,
        database: WorkDatabase,
        id: WorkGenerationalId,
        triggerAt: Long
    ) {
        // The cast is nullable, so when the service is missing the id bookkeeping still happens
        // but no alarm is set.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val dao = database.systemIdInfoDao()
        // A stored row means this work id already owns an alarm id, and reusing it makes
        // rescheduling replace the alarm rather than add a second one.
        val systemIdInfo = dao.getSystemIdInfo(id)
        if (systemIdInfo != null) {
            val alarmId = systemIdInfo.systemId
            // Cancelling under the same request code first clears any alarm still pending for this
            // work id before the new time is set.
            cancelAlarm(context, id, alarmId)
            val pendingIntent = createPendingIntent(
                context, id, alarmId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (alarmManager != null) {
                // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device when
                // it fires.
                AlarmCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            }
        } else {
            val idGenerator = IdGenerator(database)
            // The next alarm id is taken inside a database transaction
            val alarmId = (database.runInTransaction(DatabaseTask(idGenerator, 2)) as Number).toInt()
            // Saving the row before setting the alarm means the next call for the same work id
            // takes the reuse branch above.
            dao.insertSystemIdInfo(SystemIdInfo(id.workSpecId, id.generation, alarmId))
            val pendingIntent = createPendingIntent(
                context, id, alarmId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (alarmManager != null) {
                AlarmCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            }
        }
    }

    @JvmStatic
    fun cancelAlarm(context: Context, id: WorkGenerationalId, alarmId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val pendingIntent = createPendingIntent(
            context,
            id,
            alarmId,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        // With FLAG_NO_CREATE, getService returns null when no matching intent exists, so
        // cancelling an alarm that was never set does nothing.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get()
            alarmManager.cancel(pendingIntent)
        }
    }

    private fun createPendingIntent(
        context: Context,
        id: WorkGenerationalId,
        requestCode: Int,
        flags: Int
    ): PendingIntent? {
        // PendingIntent matching ignores extras, so two work ids with the same action and
        // component are told apart only by the request code.
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.setAction("ACTION_DELAY_MET")
        AlarmCommandHandler.writeWorkId(intent, id)
        return PendingIntent.getService(
            context,
            requestCode,
            intent,
            flags
        )
    }
}
