package auth

/** The stored login state ("was_logged_in") that counts as logged in. */
object AuthState {
    fun loggedInValue(): Boolean = true
}
