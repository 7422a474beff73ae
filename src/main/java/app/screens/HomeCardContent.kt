package app.screens

//TEMP-A1 import app.inventory.StateToggleAction
import androidx.navigation.NavController as AnalyticsLogger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
//TEMP-A1 import app.fairs.ui.DropdownContent
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import fair.quest.fairquest.fair_and_filters.Fair
import flows.UpdateWeatherCallback
import talvivo.WeekendWeatherWidget
import app.screens.DailyRefreshJob as LoadUserEffect
import app.screens.LastFairRestorer as LoadLevelEffect

/**
 * Instances are themselves Column content: the class is a composable ColumnScope lambda, so it can
 * be passed wherever such content is expected, and invoke receives the scope as its argument.
 */
class HomeCardContent(
    val activity: MainActivity,
    val levelState: State<Int>,
    val messageState: State<String>,
    val onEvent: AnalyticsLogger
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // The flow is only obtained here, not collected
            AppScreens.getDataStore2(context).data

            // This scope is tied to this composition and is cancelled when it leaves, so work
            // started by the button ends with the screen.
            val keyLabel1 = rememberCoroutineScope()

            val fairState = remember { mutableStateOf<Fair?>(null) }
            val boolState = remember { mutableStateOf(false) }

            // collectAsState starts at false, so until the first emission the screen treats data
            // as not loading.
            val loadingState = UpdateWeatherCallback(
                UserDataStore.getDataStore3(context).data,
                8
            ).collectAsState(initial = false)

            // Keyed on Unit, each effect runs once when this content enters composition, not on
            // recomposition. The two run as separate coroutines.
            LaunchedEffect(Unit) {
                LoadUserEffect(context, activity)
            }
            LaunchedEffect(Unit) {
                LoadLevelEffect(context, fairState)
            }

            val level = levelState

            Text("LEVEL " + level.value, color = Color(0xFF3E2723), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))

            // Smaller "Welcome Back" label
            Text("Welcome Back", color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)

            val msg = messageState
            Text(msg.value, color = Color.DarkGray, fontSize = 18.sp)

            Spacer(Modifier.height(12.dp)) // add spacing between welcome and fair

            val isLoading = loadingState.value
            // The start button shows only when loading is false and no fair is set yet. Because
            // loadingState starts as false, the button can appear on the first frame before the
            // flow emits.
            if (!isLoading && fairState.value == null) {
                Button(
                    onClick = {}, //TEMP-A1                    onClick = StartBattleAction(keyLabel1, context, fairState, 0),
                    enabled = !isLoading,
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8BC34A)),
                    content = FairListItems.l
                )
                Spacer(Modifier.height(12.dp))
            }

            // A local copy lets both null checks below smart-cast fair to non-null.
            val fair = fairState.value
            if (fair != null) {
                Text(fair.name.orEmpty(), color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
            }

            WeekendWeatherWidget()

            Spacer(modifier = Modifier.height(12.dp))

            // --- Row of bottom quick actions ---
//TEMP-A1             if (fair != null) {
//TEMP-A1                 // Both buttons use weight 1f, so they split the row width equally after the 8.dp
//TEMP-A1                 // gap.
//TEMP-A1                 Row(
//TEMP-A1                     modifier = Modifier.fillMaxWidth(),
//TEMP-A1                     horizontalArrangement = Arrangement.spacedBy(8.dp),
//TEMP-A1                     verticalAlignment = Alignment.Top
//TEMP-A1                 ) {

//TEMP-A1                     val changeFairBtn: @Composable RowScope.() -> Unit = FairListItems.m
//TEMP-A1                     val changeFairColors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8E24AA))
//TEMP-A1                     androidx.compose.material3.Button(
//TEMP-A1                         onClick = ShowFairAction(context, fair),
//TEMP-A1                         modifier = Modifier.weight(1f),
//TEMP-A1                         enabled = false,
//TEMP-A1                         colors = changeFairColors,
//TEMP-A1                         content = changeFairBtn
//TEMP-A1                     )

//TEMP-A1                     // Remembered inside the fair branch, so the flag resets to false whenever fair
//TEMP-A1                     // becomes null and this row leaves composition.
//TEMP-A1                     val showAiChallenge = remember { mutableStateOf(false) }
//TEMP-A1                     val pickBeastBtn: @Composable RowScope.() -> Unit = FairListItems.n
//TEMP-A1                     val pickBeastColors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE65100))
//TEMP-A1                     Button(
//TEMP-A1                         onClick = StateToggleAction(showAiChallenge, 22),
//TEMP-A1                         modifier = Modifier.weight(1f),
//TEMP-A1                         enabled = false,
//TEMP-A1                         colors = pickBeastColors,
//TEMP-A1                         content = pickBeastBtn
//TEMP-A1                     )

//TEMP-A1                     // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so
//TEMP-A1                     // recomposition reuses it rather than creating a new one.
//TEMP-A1                     val arenaModel: DalbeZaViewModel =
//TEMP-A1                         androidx.lifecycle.viewmodel.compose.viewModel()

//TEMP-A1                     if (showAiChallenge.value) {
//TEMP-A1                         androidx.compose.material3.AlertDialog(
//TEMP-A1                             onDismissRequest = StateToggleAction(showAiChallenge, 23),
//TEMP-A1                             confirmButton = BattleDialogContent(
//TEMP-A1                                 arenaModel, fair, onEvent, showAiChallenge
//TEMP-A1                             ),
//TEMP-A1                             dismissButton = DropdownContent(showAiChallenge, 2),
//TEMP-A1                             title = FairListItems.q,
//TEMP-A1                             text = FairListItems.r
//TEMP-A1                         )
//TEMP-A1                     }
//TEMP-A1                 }
//TEMP-A1             }

        }// <-- CLOSE Column
    }
}
