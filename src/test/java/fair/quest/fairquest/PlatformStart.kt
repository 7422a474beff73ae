package fair.quest.fairquest

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp

/**
 * What the platform does at app start through the manifest's content providers, which Robolectric
 * declares but does not create: FirebaseInitProvider (the default FirebaseApp) and androidx.startup's
 * WorkManagerInitializer. The libraries keep both in statics, so a later test finds them made.
 */
object PlatformStart {
    fun providers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }
}
