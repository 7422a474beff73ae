package app.screens

import kotlin.jvm.internal.Ref
import androidx.datastore.preferences.core.MutablePreferences

object CounterUpdateLambda {
    // Takes the amount off the stored tokens when enough are left and marks success
    fun counterUpdateLambda(amount: Int, counterRef: Ref.BooleanRef): suspend (MutablePreferences) -> Unit = { prefs ->
        val tokenKey = AppPrefs.userTokensKey
        val currentTokens = (prefs.get(tokenKey) as Int?) ?: 0
        if (currentTokens >= amount) {
            // A missing key counts as 0 tokens. When amount exceeds the balance, neither the prefs
            // nor the flag change.
            prefs.set(tokenKey, currentTokens - amount)
            counterRef.element = true
        }
    }
}
