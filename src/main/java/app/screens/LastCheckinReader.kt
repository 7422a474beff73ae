/*
 * Returns the stored last check-in value from the first snapshot of the user profile DataStore.
 */
package app.screens

import android.content.Context
import app.prefs.PreferenceKeys
import kotlinx.coroutines.flow.first

suspend fun lastCheckinReader(context: Context): Any? {
    val prefs = context.userProfileDataStore.data.first()
    return prefs[PreferenceKeys.preferenceKey("last_checkin_date")]
}
