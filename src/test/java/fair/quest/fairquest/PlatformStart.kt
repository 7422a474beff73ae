package fair.quest.fairquest

import android.content.Context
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
