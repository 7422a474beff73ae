package app.petcare

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.navigation.NavController
import app.pets.PetState
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.CoroutineScope

/** Set when the player's pet lives with a profile character; the pet screen then hands over. */
val hasProfileCharacterKey = booleanPreferencesKey("has_profile_character")

val Preferences.hasProfileCharacter: Boolean
    get() = this[hasProfileCharacterKey] ?: false

/** The pet screen's hand-over to the player's profile. */
suspend fun checkProfileRedirect(navController: NavController) {
    navController.navigate("profile")
}

/** The grievance screen under the name the navigation graph calls. */
@Composable
fun showGrievanceScreen(onBack: () -> Any?) {
    GrievanceScreen(onBack = { onBack() })
}

/** The Back button's label on the grievance screen. */
val GrievanceButtonContent: @Composable RowScope.() -> Unit = { Text("Back") }

/**
 * The sleep countdown of the pet screen: [PetEnergyCountdown] on the screen's own state, so the
 * remaining time shows and the pet wakes when it runs out.
 */
suspend fun SleepCountdown(
    pet: PetState?,
    sleepEndTime: MutableState<Long?>,
    wakeUpAfterMillis: MutableState<Long>,
    viewModel: PetCareViewModel,
    coroutineScope: CoroutineScope,
    context: Context,
    isSleeping: MutableState<Boolean>
) {
    val remaining = object : MutableState<Long?> {
        override var value: Long?
            get() = wakeUpAfterMillis.value
            set(v) { wakeUpAfterMillis.value = v ?: 0L }
        override fun component1(): Long? = value
        override fun component2(): (Long?) -> Unit = { value = it }
    }
    PetEnergyCountdown(pet, sleepEndTime, remaining, viewModel, coroutineScope, context, isSleeping)
}

/**
 * The sleep durations of the Sleep dialog ([DurationPickerContent]); [onSelect] gets the chosen
 * length in milliseconds.
 */
@Composable
fun SleepDurationOptions(onSelect: (Long) -> Unit) {
    val open = remember { mutableStateOf(true) }
    val sleeping = remember { mutableStateOf(false) }
    val deadline = remember { mutableStateOf<Long?>(null) }
    DurationPickerContent(open, sleeping, deadline)
    val end = deadline.value
    if (end != null) {
        LaunchedEffect(end) { onSelect(end - System.currentTimeMillis()) }
    }
}
