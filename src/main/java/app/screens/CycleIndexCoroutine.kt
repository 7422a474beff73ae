/*
 * Advances a shared index every three seconds, wrapping to zero after the last item, until the
 * coroutine is cancelled.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class CycleIndexCoroutine(
    private val items: ArrayList<out Any?>,
    private val indexState: MutableState<Int>
) {
    suspend fun run() {
        while (true) {
            delay(3000)
            indexState.value = (indexState.value + 1) % items.size
        }
    }
}
