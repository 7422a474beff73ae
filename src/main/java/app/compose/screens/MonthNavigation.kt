package app.compose.screens

import android.content.Context
import androidx.compose.runtime.MutableState

/** Opens the fairs of [month] (mode 0) or of that state (mode 1), first closing what [selectedLevel] keeps open. */
fun PetFeedNotifier(context: Context, month: String, selectedLevel: MutableState<*>, mode: Int = 0): () -> Unit =
    { FilterResultsNavigation(context, month, selectedLevel, mode).invoke() }
