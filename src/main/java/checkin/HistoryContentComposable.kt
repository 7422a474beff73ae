package checkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.inventory.StateSetterLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity

import kotlinx.coroutines.launch

/**
 * Renders the content of the history screen.  Loads the stored history
 * via a coroutine and displays each entry in a vertically scrolling list.
 * Uses the activity instance to perform I/O through lambdas.
 */
@Composable
fun HistoryContentComposable(activity: CheckInHistoryActivity) {
    val scope = rememberCoroutineScope()
    // Starts empty, so the list shows no rows until the load completes; remember keeps the state
    // across recompositions.
    val history = remember { mutableStateOf<List<CheckInHistoryEntry>>(emptyList()) }
    // Load history once when the composition is first launched
    LaunchedEffect(true) {
        // Use a coroutine to call the suspend lambda
        scope.launch {
            // The load runs in the remembered scope, which is cancelled when this composable
            // leaves composition. The constant key makes it run once per entry into composition.
            LoadHistoryLambda(activity, history).invoke()
        }
    }
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
        Text("\uD83D\uDCD6 Check-In History", style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(12.dp))
        // Rows come from StateSetterLambda, built over the same history state the load writes
        // into.
        androidx.compose.foundation.lazy.LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = StateSetterLambda(history as MutableState<Any?>, 25) as LazyListScope.() -> Unit
        )
    }
}
