/*
 * Counts today's uses of a screen inside a preferences edit.
 */
package app.feedback

import androidx.datastore.preferences.core.MutablePreferences
import app.checkin.ui.formatToday
import app.prefs.PreferenceKeys

fun MutablePreferences.updateUsageCount() {
    val today = formatToday()
    val lastDateKey = ScreenUsagePreferences.lastUsageDateKey
    // A missing or older date wipes every key in these preferences, not only the count. For
    // example, a count of 5 stored yesterday becomes 1.
    if (get(lastDateKey) != today) {
        clear()
    }
    val key = PreferenceKeys.intKey("usage_count_nearby_fairs")
    val current = (get(key) as Int?) ?: 0
    set(key, current + 1)
    set(lastDateKey, today)
}
