package flows

import androidx.datastore.preferences.core.Preferences
import app.feedback.UpstreamFlowCollector
import kotlinx.coroutines.flow.Flow

/** The store's Boolean projection [index] (see UpstreamFlowCollector); 8 = checked in today. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun booleanPreferenceFlow(data: Flow<Preferences>, index: Int): Flow<Boolean> =
    UpstreamFlowCollector(data, index) as Flow<Boolean>
