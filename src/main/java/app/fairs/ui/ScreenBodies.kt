package app.fairs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import checkin.CheckInResultsScreenLambda
import checkin.HistorySurfaceComposable
import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity

/**
 * The check-in history and check-in results screens as compiled composable bodies (a
 * Function2 of Composer and changed flags), which ScreenContent kinds 3 and 4 put in the theme.
 */
@Suppress("UNCHECKED_CAST")
fun historyScreenBody(activity: CheckInHistoryActivity): (Composer, Int) -> Unit {
    val content: @Composable () -> Unit = { HistorySurfaceComposable(activity) }
    return content as (Composer, Int) -> Unit
}

@Suppress("UNCHECKED_CAST")
fun checkInResultsScreenBody(activity: CheckInResultsActivity): (Composer, Int) -> Unit {
    val content: @Composable () -> Unit = { CheckInResultsScreenLambda(activity)() }
    return content as (Composer, Int) -> Unit
}
