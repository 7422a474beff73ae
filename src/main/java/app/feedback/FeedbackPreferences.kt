/*
 * Holds the preferences store named "feedback_prefs" and the boolean key that records that
 * feedback was sent. The Context extension below reaches that store through the shared delegate.
 */
package app.feedback

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

object FeedbackPreferences {
    internal val feedbackStoreDelegate = app.prefs.PreferenceDataStoreFactory.create("feedback_prefs")

    val feedbackSubmittedKey = booleanPreferencesKey("feedback_submitted")
}
val Context.feedbackDataStore: DataStore<Preferences> by FeedbackPreferences.feedbackStoreDelegate
