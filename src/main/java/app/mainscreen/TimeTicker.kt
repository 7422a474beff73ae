/*
 * Writes the current time into state about every 16 ms until cancelled.
 */
package app.mainscreen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun tickTime(timeState: MutableState<Long>) {
    while (true) {
        timeState.value = System.currentTimeMillis()
        delay(16) // ~60 FPS
    }
}
