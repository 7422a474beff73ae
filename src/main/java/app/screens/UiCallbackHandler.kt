package app.screens

import fair.quest.fairquest.fair_and_filters.Fair
import io.github.jan.supabase.gotrue.AuthConfig
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Callbacks and builder blocks handed to composables, navigation and client setup.
 */
class UiCallbackHandler(private val index: Int) : (Any?) -> Unit {
    /**
     * The callback chosen by [index], as Java callers build it: 2 [onSelected], 3 [onError],
     * 4 [popUpToPet], 11 [resetToHome], 15 [inclusivePopUp].
     */
    override fun invoke(arg: Any?) {
        when (index) {
            2 -> onSelected(arg as Any)
            3 -> onError(arg as Exception)
            4 -> popUpToPet(arg as NavOptionsBuilder)
            11 -> resetToHome(arg as NavOptionsBuilder)
            15 -> inclusivePopUp(arg as PopUpToBuilder)
            else -> throw IllegalArgumentException("UiCallbackHandler($index)")
        }
    }

/** The shared callbacks; Java written for the former object form reaches them as UiCallbackHandler.INSTANCE. */
companion object INSTANCE {

    val onFairLoaded: (Fair) -> Unit = { loadedFair ->
        loadedFair.toString()
    }

    val onFairLoadError: (Exception) -> Unit = { error ->
        error.message
    }

    val onSelected: (Any) -> Unit = { selected -> }

    val onError: (Exception) -> Unit = { it.message }

    /**
     * Pops the back stack through "pet", removing "pet" itself too.
     */
    val popUpToPet: NavOptionsBuilder.() -> Unit = {
        popUpTo("pet") { inclusive = true }
    }

    /**
     * Restores a saved session at startup and keeps refreshing the access token automatically.
     */
    val authConfig: AuthConfig.() -> Unit = {
        autoLoadFromStorage = true
        alwaysAutoRefresh = true
    }

    /**
     * Pops back to "home" but keeps it, and single-top stops a second "home" copy being pushed.
     */
    val popUpToHomeSingleTop: NavOptionsBuilder.() -> Unit = {
        popUpTo("home") { inclusive = false }
        launchSingleTop = true
    }

    val ignoreText: (String) -> Unit = {}

    // Clears the back stack up to and including "home"
    val resetToHome: NavOptionsBuilder.() -> Unit = {
        popUpTo("home") { inclusive = true }
        launchSingleTop = true
    }

    val inclusivePopUp: PopUpToBuilder.() -> Unit = {
        inclusive = true
    }

    // Upper-cases the first character
    val capitalize: (String) -> String = { text ->
        if (text.length > 0) {
            // Only the first character changes: "fair quest" becomes "Fair quest". An empty string
            // is returned unchanged.
            text[0].uppercaseChar() + text.substring(1)
        } else {
            text
        }
    }
}
}
