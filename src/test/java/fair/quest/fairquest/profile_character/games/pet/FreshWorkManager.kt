package fair.quest.fairquest.profile_character.games.pet

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * A new WorkManager for the test's application, as the startup provider makes it when the app
 * starts (without androidx.work:work-testing, the previous test's instance is dropped by hand).
 */
object FreshWorkManager {
    fun start(context: Context): WorkManager {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(context, Configuration.Builder().build())
        return WorkManager.getInstance(context)
    }
}
