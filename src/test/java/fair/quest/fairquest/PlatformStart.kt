package fair.quest.fairquest

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import app.screens.AppPrefs
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp

/**
 * What the platform does at app start through the manifest's content providers, which Robolectric
 * declares but does not create: FirebaseInitProvider (the default FirebaseApp) and androidx.startup's
 * WorkManagerInitializer (made again for each test's application: the library keeps it in statics).
 * Robolectric leaves applicationInfo.processName unset, so WorkManager is told the default process's
 * name (else it takes itself for a secondary process and never runs work).
 */
object PlatformStart {
    fun providers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
    }
}

/** Starts the app from MainActivity, as a user who has been there before unless a test says otherwise. */
object AppStart {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** A returning user: terms accepted and tutorial seen, with the stored name and level when given. */
    fun returningUser(tutorialSeen: Boolean = true, name: String? = null, level: Int? = null) = runBlocking {
        AppPrefs.getDataStore(context).edit {
            it[booleanPreferencesKey("terms_accepted")] = true
            it[AppPrefs.hasSeenTutorialKey] = tutorialSeen
            name?.let { n -> it[AppPrefs.characterNameKey] = n }
            level?.let { l -> it[AppPrefs.userLevelKey] = l }
        }
        Unit
    }

    /** Launches MainActivity, with [route] as its ROUTE extra when given (the app opens it once home is up). */
    fun launch(route: String? = null): ActivityScenario<MainActivity> {
        PlatformStart.providers()
        return ActivityScenario.launch(Intent(context, MainActivity::class.java).apply { route?.let { putExtra("ROUTE", it) } })
    }

    /** A returning user's app opened at [route] of the navigation graph. */
    fun openRoute(route: String): ActivityScenario<MainActivity> {
        returningUser()
        return launch(route)
    }

    /**
     * Waits until a node shows [text] (exactly, or as a substring), running the main looper's
     * clock on meanwhile (delays posted there, e.g. by effects on Dispatchers.Main). The first
     * screen after the app's cold start under Robolectric can take minutes on a busy machine.
     */
    fun ComposeTestRule.awaitText(text: String, substring: Boolean = false, timeoutMs: Long = 120_000) = waitUntil(timeoutMs) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
    }
}
