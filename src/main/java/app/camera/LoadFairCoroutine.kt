/*
 * Fetches a fair by id on the IO dispatcher and writes the result, which may be null, into the
 * Compose state.
 */
package app.camera

import androidx.compose.runtime.MutableState
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFair(
        id: Int,
        fair: MutableState<Fair?>
) {
    try {
        fair.value = withContext(Dispatchers.IO) { fetchFairById(id) }
    } catch (e: Exception) {
        // A failed fetch leaves the current value unchanged
    }
}
