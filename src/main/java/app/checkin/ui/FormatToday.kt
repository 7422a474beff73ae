/*
 * Returns today's date as two-digit month-day-year text in the default locale.
 */
package app.checkin.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun formatToday(): String {
    val calendar = Calendar.getInstance()
    return SimpleDateFormat("MM-dd-yy", Locale.getDefault()).format(calendar.time)
}
