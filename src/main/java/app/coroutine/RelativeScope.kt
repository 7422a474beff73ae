/*
 * Subclasses ComposeRuntimeHelper, adding one read-only relativeTo value of type p_2.
 */
package app.coroutine

import androidx.emoji2.text.p_2

class RelativeScope(
    val relativeTo: p_2
) : ComposeRuntimeHelper()
