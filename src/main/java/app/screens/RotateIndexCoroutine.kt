/*
 * Steps a shared index forward every five seconds, wrapping past the last item back to zero,
 * without end.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class RotateIndexCoroutine(
    private val indexState: MutableState<Int>,
    private val items: List<*>
) {
    suspend fun run() {
        while (true) {
            delay(5000)
            indexState.value = (indexState.value + 1) % items.size
        }
    }
}
