/*
 * Renders a pet care screen for the first pet in the view model's state list: its mood emoji, age,
 * image, stat bars, action buttons and a sleep countdown. The view model's state and a DataStore
 * flag are collected as Compose state, and a true flag sends the screen into a redirect instead.
 * Sleep is kept in three remembered State holders; the dialog fills them in, and SleepCountdown
 * reads, counts down and clears them. Feed, Play and Back are passed to PetActions, and the stat
 * bars colour themselves by value thresholds.
 */
package app.petcare

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import game.PetActions
import app.screens.AppPrefs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.map
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel

/**
 * Returns early in two cases: the profile flag is true, or there is no pet. Any remembered state
 * declared after a return is not created in that composition.
 */
@Composable
@JvmName("petCareScreen")
fun PetCareScreen(
    viewModel: PetCareViewModel,
    onAddPet: () -> Unit,
    onBackToProfile: () -> Unit,
    navController: NavController
) {
    // Recomposes whenever the view model emits a new pet list.
    val pets by viewModel.state.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // collectAsState starts at false, so the pet UI can show for a frame before the stored flag
    // arrives.
    val character by AppPrefs.getDataStore3(context).data.map { it.hasProfileCharacter }.collectAsState(initial = false)
    if (character) {
        // Keyed on Unit, so checkProfileRedirect runs once for as long as this branch stays in the
        // composition.
        LaunchedEffect(Unit) { checkProfileRedirect(navController) }
        return
    }

    // Only the first pet is shown; an empty list gives null.
    val pet = pets.firstOrNull()
    var showSleepDialog by remember { mutableStateOf(false) }
    // The State objects are kept, not just the delegated vars, so SleepCountdown can read and
    // write the same values this screen displays.
    val isSleepingState = remember { mutableStateOf(false) }; var isSleeping by isSleepingState
    val sleepEndTimeState = remember { mutableStateOf<Long?>(null) }; var sleepEndTime by sleepEndTimeState
    val remainingSleepMillisState = remember { mutableStateOf(0L) }; var remainingSleepMillis by remainingSleepMillisState

    // This effect sits above the null-pet return, so it is launched even when there is no pet. A
    // new sleepEndTime cancels the running effect and relaunches it. It gets the pet of the
    // composition that launched it, and the sleep state itself, which it counts down and clears.
    LaunchedEffect(sleepEndTime) {
        SleepCountdown(
            pet = pet,
            sleepEndTime = sleepEndTimeState,
            wakeUpAfterMillis = remainingSleepMillisState,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            context = context,
            isSleeping = isSleepingState
        )
    }

    if (pet == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("You don't have a pet yet!", color = Color.Red, fontSize = 18.sp)
        }
        return
    }

    // Set by Feed. The animation runs to 1.1 over 300 ms, and the finished listener then resets
    // the flag, which animates back to 1. This gives one pulse per feed.
    var isPulsing by remember { mutableStateOf(false) }

    val scale by animateFloatAsState(
        targetValue = if (isPulsing) 1.1f else 1f,
        animationSpec = tween(300),
        finishedListener = { isPulsing = false }
    )

    // The first matching branch wins, so starvation outranks the other moods. For example, hunger
    // 0 with energy 10 shows the skull, and energy 15 with happiness 20 shows 💤.
    val emoji = when {
        pet.hunger <= 0f -> "☠️"
        pet.energy < 20f -> "💤"
        pet.happiness < 30f -> "😢"
        pet.hunger < 30f -> "😐"
        else -> "😄"
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(text = "Your Pet: $emoji ${pet.name}", fontSize = 20.sp)

        // Months are counted as 30-day blocks. An age of 45 days, 3 hours and 5 minutes displays
        // as "1mo 15d 3h 5m".
        val petAgeMillis = System.currentTimeMillis() - pet.timestamp
        val days = TimeUnit.MILLISECONDS.toDays(petAgeMillis)
        val hours = TimeUnit.MILLISECONDS.toHours(petAgeMillis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(petAgeMillis) % 60
        Text(
            text = "${days / 30}mo ${days % 30}d ${hours}h ${minutes}m",
            color = Color.Gray,
            fontSize = 14.sp
        )

        Image(
            painter = painterResource(id = pet.imageResId),
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .clip(CircleShape)
                .shadow(6.dp)
                .scale(scale)
        )

        // Both values must be set, so nothing shows after the countdown has cleared the end time.
        if (isSleeping && sleepEndTime != null) {
            val remainingMillis = remainingSleepMillis
            // For example, 125000 ms remaining gives 2 minutes and 5 seconds, shown as "2m 5s".
            val minutes = (remainingMillis / 60000).toInt()
            val seconds = ((remainingMillis % 60000) / 1000).toInt()

            val timeLeft = "${minutes}m ${seconds}s"
            Text("Sleeping (wakes in $timeLeft)", color = Color.LightGray)
        }

        // Stats and actions are hidden while sleeping. The countdown above sets isSleeping back to
        // false when the pet wakes.
        if (!isSleeping) {
            // Hunger goes through the ticked variant so a 0–100 scale appears under its bar.
            StatBarWithTicks(Color(0xFFFF7043), pet.hunger)
            StatBar("Happiness", pet.happiness, Color(0xFF64B5F6))
            StatBar("Energy", pet.energy, Color(0xFF81C784))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Feeding also starts the image pulse.
                PetActionButton("Feed") {
                    PetActions.feed(pet, context, viewModel, coroutineScope)
                    isPulsing = true
                }
                PetActionButton("Play") { PetActions.play(pet, viewModel, coroutineScope, context) }
                // Sleep only opens the dialog. Sleeping starts when a duration is chosen there.
                PetActionButton("Sleep") { showSleepDialog = true }
            }
        } else {
            Text("🛌 ${pet.name} is sleeping...", color = Color.LightGray)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Back is routed through PetActions.goBack, which is handed the onBackToProfile callback.
        Button(
            onClick = { PetActions.goBack(coroutineScope, pet, onBackToProfile, context) },
            shape = RoundedCornerShape(12.dp)
        ) {
            Text("Back")
        }
    }

    // Dismissing the dialog just closes it without starting sleep.
    if (showSleepDialog) {
        AlertDialog(
            onDismissRequest = { showSleepDialog = false },
            confirmButton = PetComposeLambdas.sleepConfirmLambda,
            title = GraveyardComposeLambdas.sleepTitleLambda,
            text = {
                SleepDurationOptions { durationMillis ->
                    showSleepDialog = false
                    // A new sleepEndTime changes the countdown effect's key, which restarts it. A
                    // 600000 ms choice gives an end time ten minutes from now.
                    isSleeping = true
                    sleepEndTime = System.currentTimeMillis() + durationMillis
                }
            }
        )
    }

}

/**
 * Shared button style. The 80 dp minimum width keeps short labels like "Play" from shrinking below
 * their neighbours.
 */
@Composable
@JvmName("petActionButton")
fun PetActionButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(minWidth = 80.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        Text(text)
    }
}

@Composable
@JvmName("statBar")
fun StatBar(label: String, value: Float, color: Color) {
    // Bar colour is green at 65 and above, amber from 30 to below 65, and red below 30. At exactly
    // 30 the bar is amber, while the label below turns red because its test is <= 30.
    val statbarMisc = if (value >= 65f) Color(0xFF4CAF50) else
        if (value >= 30f) Color(0xFFFFC107) else
            Color(0xFFF44336)

    val labelColor = if (value <= 30f) Color.Red else Color.Gray
    // The transition is created whatever the value. Its alpha cycles from 1 to 0.2 and back,
    // taking 500 ms each way, and is applied only when the value is 10 or less.
    val infiniteTransition = rememberInfiniteTransition()
    val blinkAlpha = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )

    val alpha = if (value <= 10f) blinkAlpha.value else 1f

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text("$label")
            Text(
                text = "${value.toInt()}/100",
                modifier = Modifier.alpha(alpha),
                color = labelColor,
                fontSize = 12.sp
            )
        }
        // The value is clamped before scaling, so 120 shows a full bar and a negative value shows
        // an empty one.
        LinearProgressIndicator(
            progress = value.coerceIn(0f, 100f) / 100f,
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(8.dp)),
            color = statbarMisc
        )
    }
}

/**
 * Wraps StatBar with the fixed label "Hunger" and adds a row of scale labels under the bar.
 */
@Composable
@JvmName("statBarWithTicks")
fun StatBarWithTicks(color: Color, value: Float) {
    Column(modifier = Modifier.fillMaxWidth()) {
        StatBar("Hunger", value, color)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Eleven labels, 0, 10, … 100, are spread with SpaceBetween, so the first and last sit
            // at the bar's two ends.
            repeat(11) { index ->
                Text(
                    text = (index * 10).toString(),
                    color = Color.Gray,
                    fontSize = 10.sp
                )
            }
        }
    }
}
