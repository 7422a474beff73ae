/*
 * Background check that records the device's position only while it is near the fair the user
 * selected. It reads the selected fair id from DataStore and takes the last known location from
 * the fused provider. It then looks that fair up among fairs fetched for the position and measures
 * the great-circle distance to it. A position within the check-in radius is queued locally through
 * saveLocationSample. Having no selection, no location, no matching fair or too great a distance
 * all end as success with nothing saved.
 */
package fair.quest.fairquest.locationloggs

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import java.time.Instant
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.location.CHECK_IN_RADIUS_METERS
import location.PendingLocation
import location.fetchNearbyFairs
import location.saveLocationSample
import location.SelectedFairPrefs

class FairLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // -1 means no fair is selected, including when the key was never written.
            val selectedFairId = SelectedFairPrefs.getDataStore(applicationContext).data
                .map { prefs -> prefs[SelectedFairPrefs.DataKeys.SELECTED_FAIR_ID] ?: -1 }
                .first()

            if (selectedFairId == -1) {
                return Result.success()
            }

            val fusedClient = LocationServices.getFusedLocationProviderClient(applicationContext)
            // lastLocation returns a cached fix and may be null; no fresh fix is requested here.
            val location: Location? = fusedClient.lastLocation.await()
            if (location == null) {
                return Result.success()
            }

            val userLat = location.latitude
            val userLng = location.longitude

            val fairs = withContext(Dispatchers.IO) {
                fetchNearbyFairs(userLat, userLng)
            }
            // The selected fair is found only if fetchNearbyFairs returns it for the current
            // position.
            val selectedFair = fairs.firstOrNull { it.id == selectedFairId }

            if (selectedFair != null) {
                val fairLat = selectedFair.latitude ?: 0.0
                val fairLng = selectedFair.longitude ?: 0.0

                // Haversine distance between the user and the fair
                val earthRadius = 6371000.0
                // For example, if the two points differ by 0.001° of latitude only, dLat is about
                // 1.745e-5 rad, a is about 7.6e-11 and c is about 1.745e-5, which gives a distance
                // of about 111 m.
                val dLat = Math.toRadians(fairLat - userLat)
                val dLng = Math.toRadians(fairLng - userLng)
                val a = sin(dLat / 2) * sin(dLat / 2) +
                        cos(Math.toRadians(userLat)) * cos(Math.toRadians(fairLat)) *
                        sin(dLng / 2) * sin(dLng / 2)
                // c is the central angle in radians; the atan2 form stays accurate for the very
                // small values of a that nearby points give.
                val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                val distanceMeters = earthRadius * c

                // The boundary is inclusive, so a point exactly at the radius counts as near.
                if (distanceMeters <= CHECK_IN_RADIUS_METERS) {
                    val pendingLocation = PendingLocation(
                        latitude = userLat,
                        longitude = userLng,
                        timestamp = Instant.now().toString()
                    )
                    withContext(Dispatchers.IO) {
                        saveLocationSample(applicationContext, pendingLocation)
                    }
                } else {
                    Log.d("FairLocationWorker", "User is not near the fair.")
                }
            } else {
                Log.d("FairLocationWorker", "Fair with id $selectedFairId not found.")
            }

            Result.success()
        } catch (e: Exception) {
            // Any exception, whether from DataStore, the location lookup or the fair fetch, ends
            // as failure with nothing saved.
            Result.failure()
        }
    }
}
