/*
 * Renders one of three menu or list variants chosen by kind. Each branch casts the untyped first,
 * second and options fields to the types it needs, so a caller must pair each kind with matching
 * arguments or composition fails with a ClassCastException.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import androidx.compose.runtime.Composable
import app.inventory.MonthLabelContent
import app.profile.DismissAndInvokeAction
import app.screens.AppScreens
import app.screens.UiCallbackHandler

// Content of a dropdown menu (kind 0), a list item (kind 1) or an exposed dropdown menu (other kinds).
class DropdownItemsContent(
    val kind: Int,
    val first: Any,
    val second: Any,
    val options: List<*>,
) {
    @Composable
    operator fun invoke(o1: Any? = null, o2: Any? = null, o3: Any? = null): Any {
        when (kind) {
            0 -> for (s in options) {
                val context = first as Context
                DropdownMenuItem(
                    text = MonthLabelContent(s as String, 2),
                    onClick = remember(context, s) {
                        // onClick is whatever this remember block returns, and it is recomputed
                        // only when the context or the option string changes.
                        openFilterResults(context, s, second as MutableState<*>, 1)
                    },
                )
            }
            // The callback handler is remembered, so the same instance survives recompositions.
            1 -> AppScreens.RotatingShowcaseCard(
                options as SnapshotStateList<String>,
                first as SnapshotStateList<String>,
                second as NavController,
                remember { UiCallbackHandler(2) },
            )
            else -> for (s in options) {
                val content = first as (String) -> Unit
                // The click lambda is remembered on content and the option, so it is rebuilt only
                // when either changes; it runs DismissAndInvokeAction with content, the option and
                // the second state.
                DropdownMenuItem(
                    text = MonthLabelContent(s as String, 4),
                    onClick = remember(content, s) {
                        { DismissAndInvokeAction(content, s, second as MutableState<*>, 0).invoke() }
                    },
                )
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
