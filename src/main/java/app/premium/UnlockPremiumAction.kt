package app.premium

import android.content.Context
import android.widget.Toast
import app.screens.AppPrefs

/**
 * Unlocks premium access by updating DataStore preferences.
 *
 * Args:
 *     context (Context): Application or activity context.
 */
class UnlockPremiumAction(private val context: Context) {

    /**
     * Stores the premium flag and confirms it with a toast.
     */
    suspend operator fun invoke() {
        // Save premium flag locally
        AppPrefs.getDataStore3(context).awaitValue { prefs ->
            prefs[BooleanFlagKeys.premiumUnlocked] = true
        }

        Toast.makeText(
            context,
            "🎉 Premium Mode Unlocked!",
            Toast.LENGTH_LONG
        ).show()
    }
}
