package checkin

import androidx.compose.runtime.MutableState

import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity

/**
 * Suspend lambda that loads check-in history and updates the given state.
 *
 * It refers to the containing activity via [activity] and writes the
 * loaded history to [historyState].
 */
class LoadHistoryLambda(
    private val activity: CheckInHistoryActivity,
    private val historyState: MutableState<List<CheckInHistoryEntry>>
) {
    /**
     * Replaces the whole list in one assignment, so readers of the state recompose once with the
     * loaded entries.
     */
    suspend operator fun invoke() {
        historyState.value = CheckInHistoryRepository.loadHistory(activity)
    }
}
