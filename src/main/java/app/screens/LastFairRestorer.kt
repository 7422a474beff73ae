/*
 * Restores the last checked-in fair into state only when the device's last known location lies
 * within 4,828 m of it. The fair id comes from the LAST_CHECKIN_FAIR_ID preference, and the fair
 * itself comes from FairRepository.
 */
package app.screens

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableState
import app.prefs.PreferenceKeys
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository

suspend fun LastFairRestorer(context: Context, state: MutableState<Fair?>){
    val prefs = AppScreens.getDataStore2(context).data.first()
    val rawValue = prefs.get(PreferenceKeys.intKey("LAST_CHECKIN_FAIR_ID"))
    // -1 marks an absent key, and then nothing is fetched.
    val id = rawValue ?: -1

    if (id != -1) {
        try {
            val last = FairRepository.fetchFairByIdSuspend(id)

            // Check location distance
            val location = LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
            // A null cached location or missing fair coordinates leaves state unchanged without
            // logging.
            if (location != null && last.latitude != null && last.longitude != null) {
                val results = FloatArray(1)
                Location.distanceBetween(
                    location.latitude, location.longitude,
                    last.latitude!!, last.longitude!!,
                    results
                )
                val distance = results[0]

                // For example, a distance of 5,000 m fails this test and is only logged.
                if (distance <= 4_828f) { // 3 miles
                    state.value = last
                } else {
                    Log.d("WelcomeCard", "Outside fair radius: $distance meters")
                }
            }
        } catch (e: Exception) {
            // Fetch or location errors end here and leave state as it was.
            Log.e("WelcomeCard", "❌ Failed to restore fair from ID", e)
        }
    }
}
