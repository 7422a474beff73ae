package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Preference keys made by name, and the clamp that the pet stats use. */
object PreferenceKeys {
    @JvmStatic
    fun intKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)

    @JvmStatic
    fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    @JvmStatic
    fun preferenceKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
