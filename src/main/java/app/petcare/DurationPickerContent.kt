/*
 * Shows a column of full-width buttons, one per sleep length, each with a click handler built by
 * ResetTimerAction from that option's minutes and the shared dialog, sleeping and expiry states.
 */
package app.petcare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DurationPickerContent(
    dialogVisible: MutableState<Boolean>,
    isSleeping: MutableState<Boolean>,
    expiryTime: MutableState<Long?>
) {
    // The minutes 30, 120 and 480 equal PetEnergyCountdown's energy thresholds, and a 10 minute
    // sleep falls to its lowest tier.
    val durationOptions = listOf(
        Pair("10 min", 10),
        Pair("30 min", 30),
        Pair("2 hours", 120),
        Pair("8 hours", 480)
    )

    Column(verticalArrangement = Arrangement.Top) {
        durationOptions.forEach { (label, mins) ->
            Button(
                onClick = remember(mins) { ResetTimerAction(mins, dialogVisible, isSleeping, expiryTime) },
               modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            ) {
                Text(label)
            }
        }
    }
}
