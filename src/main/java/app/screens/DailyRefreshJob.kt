/*
 * Loops until its coroutine is cancelled, checking every hour whether the value under
 * activity.lastCheckinDate differs from today's date and, if so, applying SaveRandomId(2, null) to
 * the getDataStore3 store.
 */
package app.screens

import android.content.Context
import fair.quest.fairquest.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

suspend fun DailyRefreshJob(context: Context,activity: MainActivity){
    delay(3600000)
    while(true) {
        val formattedDate =
            SimpleDateFormat("MM-dd-yy", Locale.US).format(Date())
        val prefs = AppScreens.getDataStore2(context).data.first()
        val last = prefs.get(activity.lastCheckinDate)
        // Plain string comparison against the MM-dd-yy form; a missing key gives null, which also
        // counts as different.
        if (last != formattedDate) {
            CoroutineHelper.edit(AppPrefs.getDataStore3(context) , SaveRandomId(2, null))
        }
        delay(3600000)
    }
}
