package app.fairs.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.data.dateListOf
import fair.quest.fairquest.fair_and_filters.Fair
import java.time.LocalDate
import java.time.YearMonth

/**
 * The calendar (route "calendar"): the bookmarked fairs on a month grid, one week per row. Tapping
 * a fair's name offers "Go to Fair" (its page) and "Unbookmark"; the previous/next buttons change
 * the month. Opening it also syncs the bookmarks to the cloud (user_calendar_bookmarks).
 */
@Composable
fun CalendarScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val today = remember { LocalDate.now() }
    val month = remember { mutableStateOf(YearMonth.from(today)) }
    val bookmarks = remember { mutableStateOf<List<Fair>>(emptyList()) }
    val selectedFair = remember { mutableStateOf<Fair?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { loadFairList(context, bookmarks) }
    val dates = remember(month.value) { dateListOf(month.value) }
    @Suppress("UNCHECKED_CAST")
    Scaffold(topBar = ScreenContent(navController, 0) as @Composable () -> Unit) { padding ->
        CalendarScreenContent(dates, today, month, bookmarks, selectedFair, showDialog, context, scope)(padding)
    }
}
