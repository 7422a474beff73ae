package app.compose.screens

import android.content.Context
import androidx.compose.runtime.MutableState

/** Opens the fairs of [month] (mode 0) or of that state (mode 1), first closing what [visibleState] keeps open. */
fun openFilterResults(context: Context, month: String, visibleState: MutableState<*>, mode: Int = 0): () -> Unit =
    { FilterResultsNavigation(context, month, visibleState, mode).invoke() }
