package app.dalbeza.ui

/**
 * State of an DalbeZa session as shown by the UI.
 *
 * @property isLoading True while the session is being started.
 * @property success True once the session was started successfully.
 * @property errorMessage Message shown to the user on failure.
 */
data class DalbeZaSessionState(
    val isLoading: Boolean = false,
    val success: Boolean = false,
    val errorMessage: String? = null
)
