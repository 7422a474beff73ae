package app.petcare

import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Shows a screen of the app in a plain activity, as its route would: the test manifest has no
 * ComponentActivity, so it is registered with the package manager first. Tests that use it run on
 * a phone-sized screen (@Config(qualifiers = "w411dp-h891dp")) so that the whole screen is visible.
 */
object ScreenHost {
    fun show(content: @Composable () -> Unit): ActivityScenario<ComponentActivity> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = ActivityInfo().apply {
            name = ComponentActivity::class.java.name
            packageName = app.packageName
            theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        }
        shadowOf(app.packageManager).addOrUpdateActivity(info)
        return ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent(content = content) }
            .also { shown += it }
    }

    private val shown = mutableListOf<ActivityScenario<ComponentActivity>>()

    /** Closes the screens shown (call it after each test, so none keeps running into the next). */
    fun closeAll() {
        shown.forEach { it.close() }
        shown.clear()
    }

    /** Runs what the main thread has queued (view-model and store callbacks). */
    fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until [count] nodes show [text] (exactly, or as a substring). */
    fun ComposeTestRule.awaitText(text: String, count: Int = 1, substring: Boolean = false) {
        waitUntil(10_000) {
            idleMain()
            onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().size >= count
        }
    }

    /** Waits until [condition] holds, running the main thread's queue meanwhile. */
    fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            idleMain()
            Thread.sleep(50)
        }
    }
}
