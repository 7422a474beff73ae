/*
 * Shows the fairs whose start date falls in the month named by the "SELECTED_MONTH" intent extra,
 * with a dropdown that narrows the list to one state. onCreate makes the window edge to edge and
 * installs the Compose screen. It then reads the month and asks FairRepository.fetchFairs for
 * every fair. The success callback keeps fairs whose start-date month name matches and assigns
 * them to allMonthFairs, a Compose state, so the screen recomposes with the new list. The screen
 * works out the distinct states, filters by the picked one and draws a card per fair. The
 * companion repeats pieces of this as static helpers: navigation, month filtering, state filtering
 * into a LazyListScope and menu-flag toggles.
 */
package fair.quest.fairquest.fair_and_filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.R
import fair.quest.fairquest.SearchResultsActivity
import fair.quest.fairquest.profile_character.UserProfileActivity
import app.compose.screens.TopMenuBar
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The screen composable is a member function, so each card can call formatDateShort and the
 * companion helpers can reach the private month mapping.
 */
class FilterMonthResultsActivity : ComponentActivity() {

    /**
     * Stays "" when the extra is absent. Since monthNumberToName also returns "" for unknown
     * digits, an empty month then matches fairs whose month digits are outside 01–12, such as
     * "00".
     */
    private var selectedMonth = ""
    private var selectedState = ""
    /**
     * Backed by mutableStateOf and read inside the setContent lambda, so assigning a new list from
     * onCreate's fetch callback or onMonthFairsLoaded recomposes the screen.
     */
    private var allMonthFairs by mutableStateOf<List<Fair>>(emptyList())

    /**
     * Draws the month screen from the list and month passed in rather than from the fields, so the
     * list shown depends only on its arguments plus the local state-picker state.
     */
    @Composable
    fun FilterMonthResultsScreen(allMonthFairs: List<Fair>, selectedMonth: String) {
        // State
        var showStateMenu by remember { mutableStateOf(false) }
        // "" means no state is picked and the whole month list is shown; only a dropdown item
        // click sets it.
        var selectedStateName by remember { mutableStateOf("") }
        var fairsToShow by remember(allMonthFairs) { mutableStateOf(allMonthFairs) }

        // Get unique states from fairs
        val uniqueStates = allMonthFairs.mapNotNull { it.state }.distinct()


        // Context for navigation
        val context = LocalContext.current

        // A blank month falls back to the literal heading "Month".
        val heading = if (selectedMonth.isNotBlank()) selectedMonth else "Month"

        // Children are layered: the background image fills the box, while the status-bar strip and
        // top bar carry zIndex 10 and the content column zIndex 1, so the scrolling list passes
        // under the bars.
        Box(modifier = Modifier.fillMaxSize()) {
            // Background image
            Image(
                painter = painterResource(id = R.drawable.backgroundfairquest),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Status bar background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .background(Color.Black)
                    .zIndex(10f)
            )
            // Top menu bar
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .zIndex(10f)
            ) {
                // Actions 1 and 6 do nothing, 2 and 3 open search and profile, and 5 opens the
                // same dropdown as the State button. Action 4 starts MainActivity with CLEAR_TOP
                // and SINGLE_TOP, so a running instance is reused and activities above it are
                // removed, then finishes this activity when the context is a ComponentActivity.
                TopMenuBar(
                    currentRoute = "month",
                    onAction1 = { },
                    onAction2 = { context.startActivity(Intent(context, SearchResultsActivity::class.java)) },
                    onAction3 = { context.startActivity(Intent(context, UserProfileActivity::class.java)) },
                    onAction4 = {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        (context as? ComponentActivity)?.finish()
                    },
                    onAction5 = { showStateMenu = true },
                    onAction6 = { /* No Filtering */ }
                )
            }


            // State Selector Dropdown
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 56.dp)
                    .zIndex(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // The column is already padded by the status-bar height plus 56 dp to start under
                // the top bar; this adds 8 dp more before the buttons.
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = { ContextSupplier(context, 5).invoke() },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                    ) {
                        Text("Main Menu", color = Color.White)
                    }
                    // Wrapping the button and menu in one Box anchors the DropdownMenu to the
                    // State button.
                    Box {
                        Button(
                            onClick = { showStateMenu = true },
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)
                        ) {
                            Text(
                                text = "State",
                                color = Color.White
                            )
                        }
                        DropdownMenu(
                            expanded = showStateMenu,
                            onDismissRequest = { showStateMenu = false },
                            modifier = Modifier
                                .wrapContentWidth()
                                .background(Color.Black)
                        ) {
                            // One item per distinct non-null state, in order of first appearance
                            // among the month's fairs, so fairs without a state can never be
                            // picked. A click stores the name in selectedStateName, which drives
                            // the list below, and closes the menu.
                            uniqueStates.forEach { stateName ->
                                DropdownMenuItem(
                                    text = { Text(stateName, fontSize = 18.sp, color = Color.White, modifier = Modifier.width(IntrinsicSize.Min)) },
                                    onClick = {
                                        selectedStateName = stateName
                                        showStateMenu = false
                                        fairsToShow = allMonthFairs.filter { it.state == stateName }
                                    }
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                // RoundedCornerShape(50) is a percentage, so the heading background becomes a pill
                // with fully rounded ends.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .background(Color(0xFF1E1E1E), shape = RoundedCornerShape(50))
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                ) {
                    Text(heading, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                }
                Spacer(Modifier.height(16.dp))

                // Fairs list
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
                ) {
                    // Recomputed on every composition from selectedStateName using exact,
                    // case-sensitive equality with each fair's state; if nothing matches, the list
                    // is empty.
                    val fairsForState = if (selectedStateName.isNotBlank()) {
                        allMonthFairs.filter { it.state == selectedStateName }
                    } else {
                        allMonthFairs
                    }
                    // The index is ignored; each fair in the filtered list gets one card.
                    itemsIndexed(fairsForState) { _, fair ->
                        Card(
                            modifier = Modifier
                                .padding(horizontal = 40.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = Color(0x881E90FF))
                        ) {
                            Column(modifier = Modifier.padding(16.dp)) {
                                // A null or blank URL shows the "Click here" text instead of the
                                // Coil image, which is cropped to a 150 dp tall strip.
                                if (!fair.imageUrl.isNullOrBlank()) {
                                    AsyncImage(
                                        model = fair.imageUrl,
                                        contentDescription = "Fair Image",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(150.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                } else {
                                    Text(
                                        "Click here",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 6.dp),
                                        color = Color.Black,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // Names are cut to their first 60 characters and then wrapped to
                                // at most two lines; a null name shows "Unnamed Fair".
                                Text(
                                    fair.name?.take(60) ?: "Unnamed Fair",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 4.dp),
                                    color = Color.Black,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2
                                )
                                Spacer(Modifier.height(8.dp))
                                fair.address?.let { address ->
                                    Text(address, color = Color.Black)
                                }
                                // The city line appears only when the city is non-null; a null
                                // state then leaves it ending in ", ".
                                fair.city?.let { city ->
                                    Text("$city, ${fair.state ?: ""}", color = Color.Black)
                                }
                                // Start/end date pairs of every weekend the fair runs
                                val weekends = listOfNotNull(
                                    Pair(fair.startDate, fair.endDate),
                                    fair.week2StartDate?.let { Pair(it, fair.week2EndDate) },
                                    fair.week3StartDate?.let { Pair(it, fair.week3EndDate) },
                                    fair.week4StartDate?.let { Pair(it, fair.week4EndDate) },
                                    fair.week5StartDate?.let { Pair(it, fair.week5EndDate) },
                                    fair.week6StartDate?.let { Pair(it, fair.week6EndDate) },
                                    fair.week7StartDate?.let { Pair(it, fair.week7EndDate) },
                                    fair.week8StartDate?.let { Pair(it, fair.week8EndDate) }
                                )
                                // The first pair is always in the list, and later pairs only when
                                // their start is non-null. This filter then drops any pair missing
                                // either end, so a card shows between zero and eight weekend lines
                                // and the `?: ""` fallbacks never apply. Example: start and end
                                // set, week2 start set but week2 end null gives one line.
                                weekends.filter { it.first != null && it.second != null }.forEach { (start, end) ->
                                    Text(
                                        "Weekend: ${formatDateShort(start ?: "")} - ${formatDateShort(end ?: "")}",
                                        color = Color.Black
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the content draw behind the system bars, which is why the composable pads itself
        // with status-bar and navigation-bar insets and paints its own black status-bar strip.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        window.navigationBarColor = android.graphics.Color.parseColor("#66000000") // Semi-transparent black
        super.onCreate(savedInstanceState)

        // Content is installed before the fetch starts, so the list is empty at first and fills in
        // once the success callback assigns allMonthFairs.
        setContent {
            MaterialTheme(
            ) {
                FilterMonthResultsScreen(allMonthFairs, selectedMonth)
            }
        }

        // A missing extra leaves the month as "".
        selectedMonth = intent.getStringExtra("SELECTED_MONTH") ?: ""
        // On success the month filter runs over every fetched fair. On failure the exception goes
        // to FairFetchErrorHandler and allMonthFairs keeps its current value.
        FairRepository.fetchFairs(
            onSuccess = { fairs ->
                var monthFairs = mutableListOf<Fair>()
                fairs.forEach { fair ->
                    fair.startDate?.let { startDate ->
                        if (startDate.length >= 7) {
                            // In a yyyy-MM-dd string, characters 5–6 are the month digits; the
                            // length check above skips shorter strings, which would make substring
                            // throw. Example: digits "07" map to "July".
                            val fairMonth = startDate.substring(5, 7)
                            val monthName = monthNumberToName(fairMonth)
                            // Case is ignored, so "july" or "JULY" from the extra still matches
                            // "July"; matched fairs keep their fetch order.
                            if (monthName.equals(selectedMonth, ignoreCase = true)) {
                                monthFairs.add(fair)
                            }
                        }
                    }
                }
                allMonthFairs = monthFairs
            },
            onFailure = { e ->
                app.checkin.ui.FairFetchErrorHandler(this, 0).invoke(e)
            }
        )
    }

    /**
     * Static helpers, each returning Unit typed as Any.
     */
    companion object {
        /** The "Main Menu" button: back to the existing main screen. */
        @JvmStatic
        fun onMonthContextAction(context: Context): Any {
            // The flags make a running instance of the target activity come to the front, with the
            // activities above it removed, instead of a new copy being stacked.
            context.startActivity(mainScreenIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            return Unit
        }

        /** The search screen. */
        @JvmStatic
        fun onMonthContextActionSecond(context: Context): Any {
            context.startActivity(Intent(context, SearchResultsActivity::class.java))
            return Unit
        }

        /** The user's profile. */
        @JvmStatic
        fun onMonthContextActionThird(context: Context): Any {
            context.startActivity(Intent(context, UserProfileActivity::class.java))
            return Unit
        }

        /** Keeps the fetched fairs that start in the screen's month (see onCreate). */
        @JvmStatic
        fun onMonthFairsLoaded(activity: FilterMonthResultsActivity, fairs: List<Fair>): Any {
            // Applies the same month test as onCreate in a single filter and replaces the
            // activity's list, which recomposes its screen.
            activity.allMonthFairs = fairs.filter { fair ->
                val start = fair.startDate
                // The && chain short-circuits, so substring runs only when the start date is
                // non-null and at least seven characters long.
                start != null && start.length >= 7 && activity.monthNumberToName(start.substring(5, 7)).equals(activity.selectedMonth, ignoreCase = true)
            }
            return Unit
        }

        /** A failed fetch leaves the list as it is. */
        @JvmStatic
        fun onMonthFairsError(error: Exception): Any {
            // Only logs under the "FilterMonthResults" tag; allMonthFairs is not touched.
            android.util.Log.e("FilterMonthResults", "Loading the fairs failed", error)
            return Unit
        }

        /**
         * Sets the passed flag to true; openStateSelector below does exactly the same.
         */
        @JvmStatic
        fun openStateMenu(state: MutableState<Boolean>): Any { state.value = true; return Unit }

        @JvmStatic
        fun openStateSelector(state: MutableState<Boolean>): Any { state.value = true; return Unit }

        /**
         * Sets the passed flag to false, the value that hides a menu bound to it.
         */
        @JvmStatic
        fun closeStateMenu(state: MutableState<Boolean>): Any { state.value = false; return Unit }

        /**
         * ignoreEvent, ignoreAction and doNothing all just return Unit.
         */
        @JvmStatic
        fun ignoreEvent(): Any = Unit

        @JvmStatic
        fun ignoreAction(): Any = Unit

        @JvmStatic
        fun doNothing(): Any = Unit

        /** The fairs of [fairs] whose state is the one picked in [selectedState] ("" = all) as list items. */
        @JvmStatic
        fun renderFairItems(fairs: List<Fair>, selectedState: MutableState<String>, activity: FilterMonthResultsActivity, scope: LazyListScope): Any {
            // A blank selection keeps every fair; otherwise only fairs whose state equals the
            // selection exactly are kept.
            val shown = if (selectedState.value.isBlank()) fairs else fairs.filter { it.state == selectedState.value }
            // Adds one lazy item per kept fair, drawn by FairResultCard; no key is given, so items
            // are identified by their position.
            scope.items(shown) { fair -> FairResultCard(fair) }
            return Unit
        }

        /** Composes the month screen again with the given composer (compiled recompose scopes call this). */
        @JvmStatic
        fun renderScreenEntry(activity: FilterMonthResultsActivity, fairs: List<Fair>, month: String, flags: Int, composer: Composer, changed: Int): Any {
            val content: @Composable () -> Unit = { activity.FilterMonthResultsScreen(fairs, month) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, flags or 1)
            return Unit
        }
    }

    /**
     * Maps a two-digit month string to its English name. Anything else, such as "1", "13" or "",
     * gives "", which the month comparisons then treat as a name.
     */
    private fun monthNumberToName(monthNumber: String): String {
        return when (monthNumber) {
            "01" -> "January"
            "02" -> "February"
            "03" -> "March"
            "04" -> "April"
            "05" -> "May"
            "06" -> "June"
            "07" -> "July"
            "08" -> "August"
            "09" -> "September"
            "10" -> "October"
            "11" -> "November"
            "12" -> "December"
            else -> ""
        }
    }

    private fun filterFairsByState(state: String) {
        val filteredFairs = mutableListOf<Fair>()
        for (fair in allMonthFairs) {
            if (fair.state == state) {
                filteredFairs.add(fair)
            }
        }
        allMonthFairs = filteredFairs
    }

    /**
     * Turns year-month-day text into month-day-two-digit-year form; text that cannot be parsed
     * comes back unchanged, so "TBD" stays "TBD".
     */
    fun formatDateShort(inputDate: String): String {
        try {
            // Locale.US keeps the digits and separators fixed whatever the device locale. Both
            // formatters are created on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputFormat = SimpleDateFormat("MM-dd-yy", Locale.US)
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over into the
            // next month or year instead of failing, and parse reads from the start of the text
            // without requiring all of it to be consumed.
            val date = inputFormat.parse(inputDate)
            return date?.let { outputFormat.format(it) } ?: inputDate
        } catch (_: Exception) {
            // A ParseException or any other exception from parsing falls back to the original
            // text.
            return inputDate
        }
    }

}
