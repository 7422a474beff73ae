package app.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit

/** The dropdown field of a form, inside its ExposedDropdownMenuBox (DropdownSelector's body). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuItems(
    selectedOption: String,
    label: String,
    expanded: MutableState<Boolean>,
    options: List<String>,
    onOptionSelected: (String) -> Unit
) {
    val box = this
    with(DropdownMenuContent(selectedOption, label, packedTextUnit(TextUnit.Unspecified), expanded, options, onOptionSelected)) { box.invoke() }
}

/** A labelled dropdown with the given text size (the edit screen's Class/Clan/Alignment pickers). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownMenuComponent(label: String, options: List<String>, selectedOption: String, onOptionSelected: (String) -> Unit, fontSize: TextUnit) {
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        val box = this
        with(DropdownMenuContent(selectedOption, label, packedTextUnit(fontSize), expanded, options, onOptionSelected)) { box.invoke() }
    }
}

/** The dropdown under the name the compiled restart lambda (ProfileComposable) calls. */
object Helpers {
    @JvmStatic
    @JvmName("ProfileSectionCard")
    @Composable
    fun ProfileSectionCard(title: String, items: List<String>, label: String, onSelect: (String) -> Unit, fontSize: TextUnit) =
        DropdownMenuComponent(title, items, label, onSelect, fontSize)
}
