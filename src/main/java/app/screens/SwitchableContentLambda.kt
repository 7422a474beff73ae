/*
 * Renders content chosen by variant from an untyped captured value. Variant 0 shows the
 * HomeListSection of a SnapshotStateList, 1 a TAP label with a MutableState's number, and any
 * other variant a Revive label with a PetState's name.
 */
package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.pets.PetState

class SwitchableContentLambda(
    private val captured: Any,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        // captured must match the variant; toInt truncates, so a state holding 2.9 shows TAP (2).
        when (variant) {
            // Home screen list item
            0 -> HomeListSection(captured as SnapshotStateList<*>)
            // Tap duel button label
            1 -> Text(
                text = "TAP (${((captured as MutableState<*>).value as Number).toInt()})"
            )
            // Tombstone screen revive button label
            else -> Text(
                text = "Revive ${(captured as PetState).name}"
            )
        }
    }
}
