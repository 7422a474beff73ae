/*
 * Shows the waiting screen after a pet dies: a tombstone image, two messages, a countdown to the
 * end of a three-day cooldown measured from the stored death time, and a back button. The
 * remaining time is worked out once per composition from the system clock, so the countdown text
 * changes only when something recomposes the screen.
 */
package app.petcare

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import androidx.compose.foundation.shape.RoundedCornerShape
import fair.quest.fairquest.R

/**
 * Reads the stored death time once per composition and blocks until DeathTimeLoader returns; the
 * value is used below as epoch milliseconds.
 */
@Composable
fun GrievanceScreen(onBack: () -> Unit) {
    val context = LocalContext.current

    // Load tombstone info
    val deathTime = runBlocking {
        // With no stored death time, the fallback puts the death exactly three days back, so the
        // remaining time comes out at about zero and the text reads 0d 0h 0m.
        DeathTimeLoader(context).load() ?: (System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L)
    }

    // This must equal the fallback offset above for a missing death time to read as a finished
    // cooldown.
    val cooldownDuration = 3 * 24 * 60 * 60 * 1000L // 3 days in ms
    val now = System.currentTimeMillis()
    val elapsed = now - deathTime
    val remainingMillis = cooldownDuration - elapsed

    // Convert millis to d h m
    val days = TimeUnit.MILLISECONDS.toDays(remainingMillis)
    // Hours and minutes keep only what is left past whole days and hours: a death 29h 10m ago
    // leaves 42h 50m, shown as 1d 18h 50m.
    val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60

    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.tombstone),
            contentDescription = "Pet Tombstone",
            modifier = androidx.compose.ui.Modifier.size(180.dp)
        )

        Spacer(modifier = androidx.compose.ui.Modifier.height(16.dp))

        Text("Your pet has passed away.", fontSize = 20.sp)
        Text("Please wait before adopting a new companion.", fontSize = 16.sp)
        Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
        Text("⏳ Time remaining: ${days}d ${hours}h ${minutes}m")

        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))

        Button(
            onClick = onBack,
            shape = RoundedCornerShape(12.dp),
            content = GrievanceButtonContent
        )
    }
}
