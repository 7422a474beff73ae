package location

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.SupabaseHolder
import app.location.FairRadiusResult
import app.screens.AppPrefs
import com.google.gson.reflect.TypeToken
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.first

/** A position sample taken while the user was at the selected fair, waiting for upload. */
data class PendingLocation(val latitude: Double, val longitude: Double, val timestamp: String)

private val pendingKey = stringPreferencesKey("pending_locations")

/** Half the side of the box searched around a position, in degrees (about 11 km of latitude). */
private const val NEARBY_DEGREES = 0.1

/** Fairs whose coordinates lie within a box around the position (table renaissance_fairs). */
suspend fun fetchNearbyFairs(latitude: Double, longitude: Double): List<FairRadiusResult> =
    SupabaseHolder.client.postgrest.from("renaissance_fairs").select(Columns.raw(FAIR_RADIUS_COLUMNS)) {
        filter {
            and {
                gte("latitude", latitude - NEARBY_DEGREES)
                lte("latitude", latitude + NEARBY_DEGREES)
                gte("longitude", longitude - NEARBY_DEGREES)
                lte("longitude", longitude + NEARBY_DEGREES)
            }
        }
    }.decodeList<FairRadiusResult>()

private val FAIR_RADIUS_COLUMNS = "id,name,city,state,latitude,longitude,start_date,end_date," +
    (2..8).joinToString(",") { "week${it}_start_date,week${it}_end_date" }

/** Appends a sample to the local queue (DataStore key pending_locations). */
suspend fun saveLocationSample(context: Context, sample: PendingLocation) {
    AppPrefs.getDataStore3(context).edit { prefs ->
        prefs[pendingKey] = AppPrefs.gson.toJson(decode(prefs[pendingKey]) + sample)
    }
}

/** The queued samples, oldest first; they stay queued until clearPendingLocations removes them. */
suspend fun readPendingLocations(context: Context): List<PendingLocation> =
    decode(AppPrefs.getDataStore3(context).data.first()[pendingKey])

/** Removes samples once they have been uploaded; samples queued meanwhile stay. */
suspend fun clearPendingLocations(context: Context, uploaded: List<PendingLocation>) {
    AppPrefs.getDataStore3(context).edit { prefs ->
        prefs[pendingKey] = AppPrefs.gson.toJson(decode(prefs[pendingKey]) - uploaded.toSet())
    }
}

private fun decode(json: String?): List<PendingLocation> =
    runCatching { AppPrefs.gson.fromJson<List<PendingLocation>>(json ?: "[]", object : TypeToken<List<PendingLocation>>() {}.type) }
        .getOrNull() ?: emptyList()

/**
 * The fair whose position the location worker samples: the fair the user last checked in at
 * (checked_in_fair_id), in the "user_profile" store.
 */
object SelectedFairPrefs {
    fun getDataStore(context: Context) = AppPrefs.getDataStore3(context)

    object DataKeys {
        val SELECTED_FAIR_ID = AppPrefs.checkedInFairIdKey
    }
}
