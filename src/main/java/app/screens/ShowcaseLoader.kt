/*
 * Fetches vendor and performer highlights from the showcase API, rebuilds the two Compose lists
 * from them, and queues image prefetches through Coil. Each entry goes to vendors or to performers
 * according to its isVendor flag. Exceptions are caught, and a failed fetch happens before the
 * lists are cleared.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import coil.imageLoader
import coil.request.ImageRequest
import fair.quest.fairquest.vendor_performer.Performer
import fair.quest.fairquest.vendor_performer.Vendor

suspend fun showcaseLoader(
    vendors: SnapshotStateList<Vendor>,
    performers: SnapshotStateList<Performer>,
    it: Context
) {
    try {
        val api = ApiClients.getShowcaseApi()
        val highlights = api.getVendorPerformerHighlights()
        // The lists are cleared only after the fetch returns, so a network error never empties
        // them.
        vendors.clear()
        performers.clear()

        highlights.forEach { entry ->
            if (entry.isVendor) {
                vendors.add(
                    Vendor(
                        id = "",
                        name = entry.name ?: "",
                        null,
                        imageUrl = entry.imageUrl,
                        website = entry.website,
                        applicationId = entry.applicationId
                    )
                )
            } else {
                performers.add(
                    Performer(
                        id = "",
                        name = entry.name ?: "",
                        null,
                        imageUrl = entry.imageUrl,
                        website = entry.website,
                        applicationId = entry.applicationId
                    )
                )
            }
        }

        // Pre-load images using Coil
        val imageLoader = it.imageLoader
        // This is a new combined list, with vendors first and then performers, so the loop reads a
        // copy rather than the state lists.
        val allItems = vendors + performers
        allItems.forEach { item ->
            val imageUrl = when (item) {
                is Vendor -> item.imageUrl
                is Performer -> item.imageUrl
                else -> null
            }
            // Only URLs ending in .jpg or .png, or containing googleusercontent.com or fbcdn.net,
            // are prefetched; for example, a .webp URL on another host is skipped.
            if (!imageUrl.isNullOrBlank() && (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png") || imageUrl.contains("googleusercontent.com") || imageUrl.contains("fbcdn.net"))) {
                val request = ImageRequest.Builder(it)
                    .data(imageUrl)
                    .allowHardware(false)
                    .build()
                // Enqueue returns immediately, and the loads run in the background without being
                // awaited.
                imageLoader.enqueue(request)
            }
        }
    } catch (e: Exception) {
        e.message
    }
}
