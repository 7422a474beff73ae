/*
 * Inserts at most one location row per table per calendar day for the signed-in user. It reads the
 * last logged date from a DataStore preference keyed by table name and skips if that matches
 * today. Otherwise it inserts the last known fused location through Postgrest and then stores
 * today's date.
 */
package app.location

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.SupabaseHolder
import com.google.android.gms.location.LocationServices
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

object LocationLogger {

    suspend fun logLocation(context: Context, tableName: String) {
        val location = LocationServices.getFusedLocationProviderClient(context)
        val supabase = SupabaseHolder.client
        // With no signed-in user it returns before any preference or location work.
        val userId = supabase.auth.currentUserOrNull()?.id ?: return
        
        val calendar = java.util.Calendar.getInstance()
        // The month is zero-based, hence +1; parts are not zero-padded.
        val dateKey = "${calendar.get(java.util.Calendar.YEAR)}-${calendar.get(java.util.Calendar.MONTH) + 1}-${calendar.get(java.util.Calendar.DAY_OF_MONTH)}"
        val lastDateToPerformOperation = stringPreferencesKey("location_log_date_$tableName")

        val prefs = context.getDataStore2().data.first()
        val savedDate = prefs[lastDateToPerformOperation]

        // Only one log per table and day
        if (savedDate == dateKey) return

        try {
            // lastLocation can be null when no fix is cached, and then nothing is inserted.
            val fusedLocation = location.lastLocation.await()
            if (fusedLocation != null) {
                 val dailyLog = LocationLog(
                    user_id = userId,
                    latitude = fusedLocation.latitude,
                    longitude = fusedLocation.longitude
                )
                
                supabase.postgrest.from(tableName).insert(listOf(dailyLog))
                
                // The date is saved only after a successful insert, so a failure lets a later call
                // retry the same day.
                context.getDataStore2().edit { p -> p[lastDateToPerformOperation] = dateKey }
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
