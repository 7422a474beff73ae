/*
 * Returns the first value of the DataStore flow as wrapped by UpstreamFlowCollector, then stops
 * collecting.
 */
package app.petcare

import android.content.Context
import app.feedback.UpstreamFlowCollector
import app.screens.AppPrefs
import kotlinx.coroutines.flow.first

class PetDataLoader(
    private val context: Context,
) {
    suspend fun load() = UpstreamFlowCollector(
        AppPrefs.getDataStore(context).data,
        12
    ).first()
}
