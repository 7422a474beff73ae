package app.fairs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import java.time.LocalDate

/** The calendar's icons and dialog title. */
object CalendarScreenLambdas {
    @Suppress("UNCHECKED_CAST")
    val startIconContent: @Composable () -> Unit = BackIconContent.INSTANCE as @Composable () -> Unit
    val endIconContent: @Composable () -> Unit = { Icon(Icons.Default.ArrowForward, "Next Month") }
    val dialogTitle: @Composable () -> Unit = { Text("Bookmarked Fair") }
}

/** The dialog's button labels (CalendarButtonLambdas), as the compiled button contents use them. */
class CalendarButtonLabels private constructor() {
    companion object {
        @JvmField
        val actionLabel: @Composable RowScope.() -> Unit = { CalendarButtonLambdas.goToFairContent(this) }

        @JvmField
        val textButtonContent: @Composable RowScope.() -> Unit = { CalendarButtonLambdas.unbookmarkContent(this) }
    }
}

/** Dates of the fairs' weekends (yyyy-MM-dd); anything else is no date. */
object CalendarDates {
    fun parse(date: String?): LocalDate? = date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
}

/** An icon in the content colour (the compiled calendar lambdas call this). */
@Composable
fun calendarIcon(imageVector: ImageVector, contentDescription: String?) {
    Icon(imageVector, contentDescription)
}

/** A text in the default style (the compiled calendar dialog text calls this). */
@Composable
fun calendarText(text: String) {
    Text(text)
}
