/*
 * Renders case 0 of DispatchLambda inside a LazyColumn with two item strings. It checks that each
 * string shows up as its own text node.
 */
package app.checkin.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import fair.quest.fairquest.ComposeHost
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The lazy list of texts that DispatchLambda case 0 builds, one row per item in the given style. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemListTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun everyItemShowsAsARow() {
        // invoke(this) runs the builder against the LazyColumn's list scope, which is where the
        // rows get added.
        ComposeHost.show { LazyColumn { DispatchLambda(0, listOf("Mead", "Cider"), TextStyle(fontSize = 18.sp)).invoke(this) } }
        compose.onNodeWithText("Mead").assertExists()
        compose.onNodeWithText("Cider").assertExists()
    }
}
