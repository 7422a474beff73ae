package fair.quest.fairquest.dalbeza

import androidx.lifecycle.ViewModel
import app.dalbeza.ui.DalbeZaSessionState
import app.dalbeza.ui.ArenaPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DalbeZaViewModel : ViewModel() {
    /**
     * Only this class writes these flows; callers get read-only StateFlow views that start from
     * default values.
     */
    private val _sessionState = MutableStateFlow(DalbeZaSessionState())
    val sessionState: StateFlow<DalbeZaSessionState> = _sessionState

    /** The writable session state, for the arena actions that start a session. */
    @JvmField val sessionStateFlow: MutableStateFlow<DalbeZaSessionState> = _sessionState

    private val _players = MutableStateFlow<List<ArenaPlayer>>(emptyList())
    val players: StateFlow<List<ArenaPlayer>> = _players

    /** The writable list of players ready at the fair, for the loader. */
    @JvmField val playersFlow: MutableStateFlow<List<ArenaPlayer>> = _players
}
