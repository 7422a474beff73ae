package app.screens

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.Executors

/** A fresh WorkManager for each test's application (the library keeps the first one in statics). */
fun freshWorkManager(context: Context) {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
}
