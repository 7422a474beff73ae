/*
 * Fetches today's forecast and the current temperature from the Open-Meteo API for the device's
 * last known location, then writes the parsed values into Compose state holders. The fused
 * location client supplies coordinates, and the response is fetched on the IO dispatcher. The code
 * reads the first entry of each daily array and maps the weather code to a label. A null location
 * or any thrown exception writes fallback text, and another attempt follows 60 seconds later until
 * loaded becomes true.
 */
package app.compose.screens

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import fair.quest.fairquest.login.BackendSettings
import kotlinx.coroutines.CoroutineScope

// Retries every 60 seconds until the forecast for the last known location has been loaded.
suspend fun loadWeather(
    context: Context,
    loaded: MutableState<Boolean>,
    maxTemp: MutableState<String>,
    minTemp: MutableState<String>,
    windSpeed: MutableState<String>,
    precipitation: MutableState<String>,
    currentTemp: MutableState<String>,
    condition: MutableState<String>
) {
    val client = LocationServices.getFusedLocationProviderClient(context)
    while (!loaded.value) {
        try {
            // This is null when no location is cached, and the loop then retries instead of
            // failing.
            val location: Location? = client.lastLocation.await()
            if (location != null) {
                val url =
                    "https://api.open-meteo.com/v1/forecast?latitude=${location.latitude}&longitude=${location.longitude}" +
                            "&daily=temperature_2m_max,temperature_2m_min,precipitation_probability_mean,wind_speed_10m_max,weathercode&current_weather=true" +
                            "&temperature_unit=fahrenheit"
                // The URL passes through BackendSettings.url before the fetch, which runs off the
                // main thread.
                val json = withContext(Dispatchers.IO, FetchTextSuspend(BackendSettings.url(url), null) as suspend CoroutineScope.() -> String)
                val obj = JSONObject(json)
                val daily = obj.getJSONObject("daily")
                // Index 0 is the first day of each daily array, and toInt truncates toward zero,
                // so 71.8 becomes "71" and -3.6 becomes "-3".
                maxTemp.value = daily.getJSONArray("temperature_2m_max").getDouble(0).toInt().toString()
                minTemp.value = daily.getJSONArray("temperature_2m_min").getDouble(0).toInt().toString()
                windSpeed.value=daily.getJSONArray("wind_speed_10m_max").getDouble(0).toInt().toString()
                precipitation.value=daily.getJSONArray("precipitation_probability_mean").getDouble(0).toInt().toString()
                val code = daily.getJSONArray("weathercode").getInt(0)
                currentTemp.value = "${obj.getJSONObject("current_weather").getDouble("temperature").toInt()}°F"
                // For example, code 63 gives "Rainy", while 85 falls outside every range and gives
                // "Unknown".
                condition.value = when (code) {
                    0 -> "Clear sky"
                    1, 2 -> "Mostly clear"
                    3 -> "Overcast"
                    in 45..48 -> "Foggy"
                    in 51..57 -> "Drizzle"
                    in 61..67 -> "Rainy"
                    in 71..77 -> "Snow"
                    in 80..82 -> "Showers"
                    in 95..99 -> "Thunderstorm"
                    else -> "Unknown"
                }
                // Setting this ends the loop and skips the wait, and a caller setting it stops the
                // loop at its next check.
                loaded.value = true
            } else {
                // The other fields keep whatever values they held before.
                condition.value = "Location unavailable"
                currentTemp.value = "N/A"
                Log.d("TopMenuBar", "⚠️ Location is null. Retrying in 60 seconds...")
            }
        } catch (e: Exception) {
            // A missing key or a failed request lands here with loaded still false, and fields
            // written earlier in the same pass keep their new values.
            condition.value = "Error fetching forecast"
            currentTemp.value = "N/A"
            Log.e("TopMenuBar", "❌ Weather fetch error", e)
        }
        if (!loaded.value) delay(60000)
    }
}
