package fair.quest.fairquest

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.screens.FairCheckInCoroutine
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The home check-in dialog's result: closes the dialog and checks in at a fair in range (points,
 * date and fair stored, profile sync queued; a toast tells the outcome). [result] names the fairs
 * to try: a Fair, a list of fairs, or anything else for all fairs from the backend.
 */
fun handleCheckinResult(context: Context, showDialog: MutableState<Boolean>, result: Any?) {
    showDialog.value = false
    CoroutineScope(Dispatchers.Main).launch {
        val fairs = when (result) {
            is Fair -> listOf(result)
            is List<*> -> result.filterIsInstance<Fair>()
            else -> allFairs(context) ?: return@launch
        }
        FairCheckInCoroutine(context, fairs, mutableStateOf<Fair?>(null)).run()
    }
}

private suspend fun allFairs(context: Context): List<Fair>? = suspendCancellableCoroutine { cont ->
    FairRepository.fetchFairs({ cont.resume(it) }, { e ->
        app.checkin.ui.FairFetchErrorHandler(context, 0).invoke(e)
        cont.resume(null)
    })
}
