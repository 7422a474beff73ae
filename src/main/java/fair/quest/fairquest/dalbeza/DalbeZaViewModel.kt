package fair.quest.fairquest.dalbeza

import androidx.lifecycle.ViewModel
import app.dalbeza.ui.DalbeZaSessionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DalbeZaViewModel : ViewModel() {
    /**
     * Only this class writes these flows; callers get read-only StateFlow views that start from
     * default values.
     */
    private val _sessionState = MutableStateFlow(DalbeZaSessionState())
    val sessionState: StateFlow<DalbeZaSessionState> = _sessionState

    private val _status = MutableStateFlow<List<Any>>(emptyList())
    val status: StateFlow<List<Any>> = _status
}
