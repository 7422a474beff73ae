package app.screens

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** A fresh WorkManager for each test's application (the library keeps the first one in statics). */
fun freshWorkManager(context: Context) {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
}

/** Runs the main looper until [condition] holds (the first backend call of a run is slow to load). */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
    while (!condition()) {
        check(System.nanoTime() < deadline) { "timed out" }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }
}
