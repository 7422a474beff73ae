package app.premium

import androidx.datastore.preferences.core.booleanPreferencesKey

/** The premium flag of the "user_profile" store, under the names its readers and writers use. */
object BooleanFlagKeys {
    val premiumUnlocked = booleanPreferencesKey("premium_unlocked")
    val activeKey = premiumUnlocked
    val PREMIUM_KEY = premiumUnlocked
}
