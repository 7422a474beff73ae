/*
 * Reads the device's cached last location and fetches the daily forecast for it. It keeps only the
 * Saturday and Sunday rows for weatherText, and puts the geocoded town into areaText when one is
 * found. The network fetch and geocoding run on Dispatchers.IO, but both states are written in the
 * caller's context.
 */
package talvivo

import android.content.Context
import android.location.Geocoder
import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.LocationServices
import fair.quest.fairquest.login.BackendSettings
import app.compose.screens.FetchTextSuspend
import kotlinx.coroutines.CoroutineScope
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The weekend's forecast (Saturday and Sunday of the days the weather API returns) for the last
 * known location, one line a day, and the town when the geocoder knows it; a message instead when
 * there is no location or no forecast.
 */
suspend fun loadWeekendWeather(context: Context, weatherText: MutableState<String>, areaText: MutableState<String>) {
    try {
        // Only the cached location is read; no new fix is requested. If it is null, the function
        // stops with a message and leaves areaText unchanged.
        val location: Location? = LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
        if (location == null) {
            weatherText.value = "Location unavailable"
            return
        }
        val url = "https://api.open-meteo.com/v1/forecast?latitude=${location.latitude}&longitude=${location.longitude}" +
                "&daily=temperature_2m_max,temperature_2m_min,precipitation_probability_mean&temperature_unit=fahrenheit"
        val daily = JSONObject(withContext(Dispatchers.IO, FetchTextSuspend(BackendSettings.url(url), null) as suspend CoroutineScope.() -> String)).getJSONObject("daily")
        val days = daily.getJSONArray("time")
        // The four daily arrays share index i, so row i of each describes the same date. toInt
        // truncates, so a high of 71.6 and a low of 55.9 print as 71°/55°F.
        val lines = (0 until days.length()).mapNotNull { i ->
            val day = LocalDate.parse(days.getString(i)).dayOfWeek
            if (day != DayOfWeek.SATURDAY && day != DayOfWeek.SUNDAY) return@mapNotNull null
            val high = daily.getJSONArray("temperature_2m_max").getDouble(i).toInt()
            val low = daily.getJSONArray("temperature_2m_min").getDouble(i).toInt()
            val rain = daily.getJSONArray("precipitation_probability_mean").getDouble(i).toInt()
            "${if (day == DayOfWeek.SATURDAY) "Sat" else "Sun"}: $high°/$low°F, $rain% rain"
        }
        // The town lookup runs after the forecast is parsed, so a geocoder exception lands in the
        // catch and discards the forecast lines it already built.
        @Suppress("DEPRECATION")
        withContext(Dispatchers.IO) { Geocoder(context).getFromLocation(location.latitude, location.longitude, 1) }
            ?.firstOrNull()?.locality?.let { areaText.value = it }
        // The fallback message covers a forecast window that contains no Saturday or Sunday.
        weatherText.value = lines.joinToString("\n").ifEmpty { "No weekend in the forecast yet" }
    } catch (e: Exception) {
        // Any failure in the location lookup, fetch, JSON parsing or geocoding ends here, and
        // areaText keeps its previous value.
        weatherText.value = "Weather unavailable"
    }
}
