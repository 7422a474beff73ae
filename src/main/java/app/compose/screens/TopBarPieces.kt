package app.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A text button that closes what [openState] keeps open. */
@Composable
fun DialogDismissButton(label: String, openState: MutableState<Boolean>) {
    TextButton(onClick = { openState.value = false }) { Text(label) }
}

/** Today's forecast in the weather dialog. */
@Composable
fun ForecastDetailsContent(
    high: MutableState<String>, low: MutableState<String>, precipitation: MutableState<String>,
    condition: MutableState<String>, wind: MutableState<String>
) {
    Column {
        Text(condition.value)
        Text("High ${high.value}°F · Low ${low.value}°F")
        Text("Rain chance ${precipitation.value}%")
        Text("Wind up to ${wind.value} km/h")
    }
}

/** The top of the home feed: room for the top bar that is drawn over it. */
@Composable
fun MenuContent() {
    Spacer(Modifier.height(44.dp))
}
