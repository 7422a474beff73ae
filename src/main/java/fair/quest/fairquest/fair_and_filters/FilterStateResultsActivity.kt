package fair.quest.fairquest.fair_and_filters

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Unparseable input comes back unchanged, unlike formatDate's "NA". Locale.US is fixed.
 */
fun formatDateShort(inputDate: String): String {
    return try {
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatter = SimpleDateFormat("MM-dd-yy", Locale.US)
        val date = parser.parse(inputDate)
        formatter.format(date ?: return inputDate)
    } catch (_: Exception) {
        inputDate // fallback if error
    }
}
