/*
 * Holds the preferences store named "screen_usage" and the string key for the last usage date,
 * which the usage counter compares with today's date. The Context extension below exposes this
 * store.
 */
package app.feedback

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.prefs.PreferenceKeys
import app.prefs.PreferenceDataStoreFactory

object ScreenUsagePreferences {
    internal val screenUsageStoreDelegate = PreferenceDataStoreFactory.create("screen_usage")

    val lastUsageDateKey: Preferences.Key<String> = PreferenceKeys.stringKey("last_usage_date")

}
val Context.screenUsageDataStore: DataStore<Preferences> by ScreenUsagePreferences.screenUsageStoreDelegate
