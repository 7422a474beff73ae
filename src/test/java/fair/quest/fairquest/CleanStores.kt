package fair.quest.fairquest

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.feedback.feedbackDataStore
import app.feedback.screenUsageDataStore
import app.screens.AppPrefs
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Robolectric keeps the app's statics from test to test, and with them each DataStore and its
 * cached data; this rule starts every test with the app's stores empty. Use it as
 * `@get:Rule val stores = CleanStores()` in any test that reads or writes them.
 */
class CleanStores : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        runBlocking {
            AppPrefs.getDataStore3(context).edit { it.clear() }
            context.feedbackDataStore.edit { it.clear() }
            context.screenUsageDataStore.edit { it.clear() }
        }
    }
}
