package app.compose.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.screens.FairCheckInCoroutine
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.SearchResultsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the search results screen for the current query, then dismisses the dialog.
class SearchSubmitAction(
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val search: MutableState<String>
) : (KeyboardActionScope) -> Unit {

    /**
     * Each press builds a new Intent from the query as it stands at that moment.
     */
    override fun invoke(scope: KeyboardActionScope) {
        val searchQuery = search.value
        // A blank query returns before starting anything, so the dialog stays open.
        if (searchQuery.isBlank()) {
            return
        }

        val intent = Intent(context, SearchResultsActivity::class.java)

        intent.putExtra("SEARCH_QUERY", searchQuery)
        context.startActivity(intent)
        // Runs only after startActivity returns; if it throws, the dialog is not dismissed.
        onDismiss()
    }
}

// Launches FairCheckInCoroutine in the given scope whenever a list is received.
class FairCheckInLauncher(
    private val scope: CoroutineScope,
    private val context: Context,
    private val state: MutableState<*>
) : (List<*>) -> Unit {

    /**
     * Every call launches a separate coroutine; earlier ones are left running.
     */
    override fun invoke(items: List<*>) {
        scope.launch(block = FairCheckInCoroutine(context, items as List<Fair>, state as MutableState<Fair?>))
    }
}

private typealias SearchAction = app.compose.screens.ActionLambda

/** The search dialog's Search button: ActionLambda's search mode (mode 0) as a click handler. */
@Suppress("UNCHECKED_CAST")
fun ActionLambda(context: Context, onDismiss: () -> Unit, search: MutableState<String>): () -> Unit =
    SearchAction(context, onDismiss, search) as () -> Unit
