/*
 * Builds the home card: a level and welcome header, then either a check-in button or the chosen
 * fair's name, a weekend weather widget, and, once a fair is set, a row of quick-action buttons
 * with an optional dialog. The class takes the activity, two observed states and a NavController,
 * and is called like a function. Two launched effects start when the column enters composition,
 * and the second one receives the local mutable fair state. That fair state and the
 * checked-in-today flag together decide which parts of the column are shown, and the check-in
 * action is handed the same fair state.
 */
package app.screens

import app.inventory.StateToggleAction
import androidx.navigation.NavController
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
import app.fairs.ui.DropdownContent
import androidx.compose.runtime.currentComposer
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.dalbeza.DalbeZaViewModel
import fair.quest.fairquest.fair_and_filters.Fair
import flows.booleanPreferenceFlow
import talvivo.WeekendWeatherWidget

/**
 * levelState and messageState are read during composition, so any change to them recomposes the
 * header text.
 */
class HomeCardContent(
    val activity: MainActivity,
    val levelState: State<Int>,
    val messageState: State<String>,
    val navController: NavController
) {
    /**
     * The ColumnScope argument is not used in the body, and the Column is placed in whatever
     * layout calls this.
     */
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

            // This scope is tied to the composition, so coroutines launched through it by the
            // check-in action are cancelled when this content leaves composition.
            val checkInScope = rememberCoroutineScope()

            // fairState is kept across recompositions by remember but starts as null on each new
            // entry into composition. While it is null, the fair name and quick actions are
            // hidden.
            val fairState = remember { mutableStateOf<Fair?>(null) }
            val boolState = remember { mutableStateOf(false) }

            // collectAsState starts at false, so until the first emission the screen treats the
            // user as not checked in today.
            val checkedInTodayState = booleanPreferenceFlow(
                UserDataStore.getDataStore3(context).data,
                8
            ).collectAsState(initial = false)

            // With Unit as the key, this effect runs once per entry into composition and is not
            // restarted by recomposition. It is cancelled when the content leaves.
            LaunchedEffect(Unit) {
                DailyRefreshJob(context, activity)
            }
            // Being a separate effect, this one runs independently of the refresh job.
            LaunchedEffect(Unit) {
                LastFairRestorer(context, fairState)
            }

            // With a level of 3, this reads "LEVEL 3" and updates whenever levelState changes.
            Text("LEVEL " + levelState.value, color = Color(0xFF3E2723), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))

            // Smaller "Welcome Back" label
            Text("Welcome Back", color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)

            Text(messageState.value, color = Color.DarkGray, fontSize = 18.sp)

            Spacer(Modifier.height(12.dp)) // add spacing between welcome and fair

            // The flag is read here, during composition, so each new emission recomposes the
            // branch below.
            val checkedInToday = checkedInTodayState.value
            // The check-in button shows only when not checked in today and no fair is set yet. Because
            // checkedInTodayState starts as false, the button can appear on the first frame before the
            // flow emits.
            if (!checkedInToday && fairState.value == null) {
                // The click hands the coroutine scope, the context, the mutable fair state and 0
                // to ActionLauncher.
                Button(
                    onClick = { ActionLauncher(checkInScope, context, fairState, 0).invoke() },
                    enabled = !checkedInToday,
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8BC34A)),
                    content = FairListItems.checkInButtonContent
                )
                Spacer(Modifier.height(12.dp))
            }

            // The value is copied into a local so the null check below lets fair be used as
            // non-null inside both branches.
            val fair = fairState.value
            if (fair != null) {
                // A fair with a null name shows an empty text line rather than "null".
                Text(fair.name.orEmpty(), color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
            }

            // The weather widget is shown whether or not a fair is set.
            WeekendWeatherWidget()

            Spacer(modifier = Modifier.height(12.dp))

            // --- Row of bottom quick actions ---
            if (fair != null) {
                // Each button uses weight(1f), so the buttons split the row width equally with an
                // 8 dp gap between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    val changeFairBtn: @Composable RowScope.() -> Unit = FairListItems.changeFairButtonContent
                    val changeFairColors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8E24AA))
                    // Both quick-action buttons are built with enabled = false, so they draw in
                    // the disabled style and their onClick lambdas are not called by taps.
                    androidx.compose.material3.Button(
                        onClick = { FairNavigationAction(context, fair).invoke() },
                        modifier = Modifier.weight(1f),
                        enabled = false,
                        colors = changeFairColors,
                        content = changeFairBtn
                    )

                    // This flag lives inside the fair branch, so it resets to false whenever the
                    // fair becomes null and the row leaves composition.
                    val showAiChallenge = remember { mutableStateOf(false) }
                    val pickBeastBtn: @Composable RowScope.() -> Unit = FairListItems.pickBeastButtonContent
                    val pickBeastColors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE65100))
                    Button(
                        onClick = { StateToggleAction(showAiChallenge, 22).invoke() },
                        modifier = Modifier.weight(1f),
                        enabled = false,
                        colors = pickBeastColors,
                        content = pickBeastBtn
                    )

                    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner,
                    // so the same model is reused across recompositions.
                    val arenaModel: DalbeZaViewModel =
                        androidx.lifecycle.viewmodel.compose.viewModel()

                    // The dialog stays up while the flag is true. Dismissing it passes 23 to
                    // StateToggleAction, and both dialog buttons are invoked directly with
                    // currentComposer and 0.
                    if (showAiChallenge.value) {
                        androidx.compose.material3.AlertDialog(
                            onDismissRequest = { StateToggleAction(showAiChallenge, 23).invoke() },
                            confirmButton = { DalbeZaButton(
                                arenaModel, fair, navController, showAiChallenge
                            ).invoke(currentComposer, 0) },
                            dismissButton = { DropdownContent(showAiChallenge, 2).invoke(currentComposer, 0) },
                            title = FairListItems.arenaDialogTitle,
                            text = FairListItems.arenaDialogText
                        )
                    }
                }
            }

        }// <-- CLOSE Column
    }
}
