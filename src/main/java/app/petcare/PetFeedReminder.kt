/*
 * Shows a pet notification after a fixed suspension; if the calling coroutine is cancelled during
 * the delay, no notification appears.
 */
package app.petcare

import android.content.Context
import kotlinx.coroutines.delay

class PetFeedReminder(
    private val context: Context,
    private val channelId: String,
    private val title: String,
    private val message: String
) {
    suspend fun remind() {
        delay(5 * 60 * 1000) // wait 5 minutes before notifying
        PetNotifier.showNotification(context, channelId, title, message)
    }
}
