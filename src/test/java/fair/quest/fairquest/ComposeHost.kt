package fair.quest.fairquest

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Shows [content] in a plain ComponentActivity built by Robolectric (the app's manifest declares no
 * such activity); pair it with createEmptyComposeRule(), which finds the composition. Robolectric
 * does not end such an activity with the test, and a composition left running (an endless
 * animation) keeps the next test's Compose from getting idle: [CleanStores] ends them after each test.
 */
object ComposeHost {
    private val shown = mutableListOf<ActivityController<ComponentActivity>>()

    fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).also { shown += it }.setup().get().also { it.setContent(content = content) }

    fun closeAll() {
        shown.forEach { it.pause().stop().destroy() }
        shown.clear()
    }
}
