package app.location

import android.content.Context
import android.location.Location
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.screens.AppPrefs
import checkin.CheckInHistoryEntry
import com.google.android.gms.location.LocationServices
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * What a check-in lookup found. Not sealed: its Success is also known as fairlocation.FairLocation,
 * which lives in that package.
 */
abstract class FairLocationResult {
    open class Success(@JvmField val fair: Fair, val points: Int) : FairLocationResult()
    object GpsUnavailable : FairLocationResult()
    object TooFar : FairLocationResult()
}

/** The same results under the names the profile check-in (app.checkin.ui.CheckInCoroutine) uses. */
typealias FairLocation = fairlocation.FairLocation
typealias TooFarResult = FairLocationResult.TooFar
typealias GpsUnavailableResult = FairLocationResult.GpsUnavailable

/** A fair counts as reached within this distance of its coordinates (as the location worker). */
const val CHECK_IN_RADIUS_METERS = 1000.0

/** Points earned by one check-in. */
const val CHECK_IN_POINTS = 1000

private val historyKey = stringPreferencesKey("checkin_history")
private val lastCheckinDateKey = stringPreferencesKey("last_checkin_date")

suspend fun FairLocationLookup(context: Context, fairs: List<Fair>): FairLocationResult = locateFair(context, fairs)

/**
 * Takes the device's last known position and finds the nearest of [fairs] with coordinates. Within
 * [CHECK_IN_RADIUS_METERS] the check-in is recorded (points added, today's date, the fair's id and a
 * history entry stored) and FairLocation is returned; a farther fair gives TooFar, no position (or
 * no location permission) GpsUnavailable.
 */
suspend fun locateFair(context: Context, fairs: List<Fair>): FairLocationResult {
    val here = try {
        LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
    } catch (e: Exception) {
        null
    } ?: return FairLocationResult.GpsUnavailable
    val nearest = fairs.filter { it.latitude != null && it.longitude != null }
        .map { it to distanceMeters(here.latitude, here.longitude, it.latitude!!, it.longitude!!) }
        .minByOrNull { it.second }
    if (nearest == null || nearest.second > CHECK_IN_RADIUS_METERS) return FairLocationResult.TooFar
    val fair = nearest.first
    recordCheckIn(context, fair, CHECK_IN_POINTS)
    return FairLocation(fair, CHECK_IN_POINTS)
}

private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val out = FloatArray(1)
    Location.distanceBetween(lat1, lng1, lat2, lng2, out)
    return out[0].toDouble()
}

/** Stores a check-in: points added, last_checkin_date (MM-dd-yy), checked_in_fair_id, history. */
suspend fun recordCheckIn(context: Context, fair: Fair, points: Int) {
    val today = app.checkin.ui.formatToday()
    val serializer = ListSerializer(CheckInHistoryEntry.serializer())
    AppPrefs.getDataStore3(context).edit { prefs ->
        prefs[AppPrefs.checkInPointsKey] = (prefs[AppPrefs.checkInPointsKey] ?: 0) + points
        prefs[lastCheckinDateKey] = today
        prefs[AppPrefs.checkedInFairIdKey] = fair.id
        val history = prefs[historyKey]?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyList()
        prefs[historyKey] = Json.encodeToString(serializer, history + CheckInHistoryEntry(fair.name ?: "", today, fair.city, fair.state))
    }
}
