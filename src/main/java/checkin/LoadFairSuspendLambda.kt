package checkin

import android.widget.Toast

import androidx.compose.runtime.MutableState

import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encapsulates the suspend logic for loading a [Fair] based on the fair ID
 * provided to the results activity.  When the fair ID is missing or invalid
 * an error toast is shown and the activity is closed.
 */
class LoadFairSuspendLambda(
    private val resultsActivity: CheckInResultsActivity,
    private val activity: CheckInResultsActivity,
    private val resultState: MutableState<Fair?>,
    private val fairState: MutableState<Fair?>
) {
    suspend operator fun invoke() {
        try {
            // -1 is the default for an absent extra, so an explicitly passed -1 is also treated as
            // missing.
            val id = resultsActivity.intent.getIntExtra("FAIR_ID", -1)
            if (id == -1) {
                Toast.makeText(activity, "Missing or invalid fair ID", Toast.LENGTH_SHORT).show()
                resultsActivity.finish()
                return
            }
            // Only the fetch runs on IO; toasts and state writes happen after withContext returns
            // to the caller's dispatcher.
            val fair = withContext(Dispatchers.IO) { FetchFairSuspendLambda(id).invoke() }
            if (fair != null) {
                // Both states receive the same Fair instance.
                resultState.value = fair
                fairState.value = fair
            } else {
                Toast.makeText(activity, "\u26a0\ufe0f Fair not found", Toast.LENGTH_SHORT).show()
                resultsActivity.finish()
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            // Any other exception from the lookup ends the same way as a missing fair: a toast, then the
            // activity closes.
            Toast.makeText(activity, "Failed to load fair info", Toast.LENGTH_SHORT).show()
            resultsActivity.finish()
        }
    }
}
