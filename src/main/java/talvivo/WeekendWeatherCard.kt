/*
 * Draws the weather card's body: a heading made from the area text, and below it the weather text.
 * Because both values are read from MutableState, the card recomposes whenever a caller writes to
 * either state.
 */
package talvivo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.WeekendWeatherCard(areaText: MutableState<String>, weatherText: MutableState<String>) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
        Text(
            text = "⛅  " + areaText.value,
            style = MaterialTheme.typography.titleMedium,
            color = Color.Black
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = weatherText.value,
            fontSize = 16.sp,
            lineHeight = 14.sp,
            softWrap = true,
            maxLines = 10,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
