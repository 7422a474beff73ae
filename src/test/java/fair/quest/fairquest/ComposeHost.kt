package fair.quest.fairquest

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric

/**
 * Shows [content] in a plain ComponentActivity built by Robolectric (the app's manifest declares no
 * such activity); pair it with createEmptyComposeRule(), which finds the composition.
 */
object ComposeHost {
    fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also { it.setContent(content = content) }
}
